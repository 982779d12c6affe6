package com.velvirel.image_compressor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import androidx.test.core.app.ApplicationProvider;
import app.imagecompressor.SelectedImagesListToken;
import app.imagecompressor.SelectedImagesStore;
import app.media.ImageFinder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.tasks.imageCompression.ImageCompressionService;
import host.MediaStoreProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the device gives the app and the Robolectric host lacks: the MediaStore provider and the
 *  compression service's binding. The start class and the tests set the host up with it. */
public final class AppHost {
    private AppHost() {}

    /** Modification time of the next added image: a second older than the one before, so the
     *  newest-first media listing keeps the order the images were added in. */
    private static long nextModified = System.currentTimeMillis() / 1000 - 60;

    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Application app = ApplicationProvider.getApplicationContext();
        ImageCompressionService service = Robolectric.buildService(ImageCompressionService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ImageCompressionService.class),
                service.onBind(new Intent(app, ImageCompressionService.class)));
    }

    /** A JPEG of w x h in the device's folder (e.g. "DCIM/Camera/"), with its media row. Images
     *  are listed in the order they are added. */
    public static Uri addImage(String folder, String name, int w, int h, int color) throws IOException {
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Images.Media.DATE_MODIFIED, nextModified--);
        Context context = ApplicationProvider.getApplicationContext();
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** What the picker leaves for the tool screens: every image in the media store, chosen, in
     *  SelectedImagesStore. */
    public static List<ImageFile> chooseAll() {
        Context context = ApplicationProvider.getApplicationContext();
        List<ImageFile> images = new ImageFinder(context).queryImages(null);
        new SelectedImagesStore(context).prefs.edit().putString("selected_images_path",
                new Gson().toJson(images, new SelectedImagesListToken().getType())).commit();
        return images;
    }

    public static SharedPreferences prefs(String name) {
        Context context = ApplicationProvider.getApplicationContext();
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Whether the analytics stand-in recorded the event. */
    public static boolean logged(String event) {
        return FirebaseAnalytics.EVENTS.stream().anyMatch(e -> e.first.equals(event));
    }

    /** The next activity the given one started. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Idles the main looper until the condition holds (at most 20 s). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Starts the activity the manifest's MAIN/LAUNCHER intent names. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Runs what the app posted to the main looper and to its background threads until both are quiet. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
