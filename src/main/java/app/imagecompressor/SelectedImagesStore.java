/*
 * Loads the saved image selection: a JSON string under a fixed preferences key is read and rebuilt
 * by Gson into a list, with SelectedImagesListToken supplying the full generic List type.
 */
package app.imagecompressor;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velvirel.image_compressor.models.ImageFile;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads the selected {@link ImageFile} list, stored as JSON, from the application's {@link SharedPreferences}.
 */
public final class SelectedImagesStore {

    public final SharedPreferences prefs;

    public SelectedImagesStore(Context context) {
        this.prefs = context.getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE);
    }

    public final List<ImageFile> getSelectedImages() {
        Type listType = new SelectedImagesListToken().getType();
        String json = prefs.getString("selected_images_path", "");
        // A missing key falls back to an empty string, so an absent value and an empty stored
        // value both return null, never an empty list.
        if (json != null && !json.isEmpty()) {
            return new Gson().fromJson(json, listType);
        }
        return null;
    }

}
