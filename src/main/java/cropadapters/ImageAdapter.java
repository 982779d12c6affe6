/*
 * Adapts a list of ImageFileForCrop to crop pages. Each holder is inflated from the crop item
 * layout, and each position hands its item to bindImageFile.
 */
package cropadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFileForCrop;

import crop.ImageCropViewHolder;

import java.util.ArrayList;
import java.util.List;

/** The crop pager: one crop view per chosen image. */
public final class ImageAdapter extends RecyclerView.Adapter<ImageCropViewHolder> {
    public interface Listener {
    }

    /**
     * The list starts empty and is public. Code that replaces or changes it has to notify the
     * adapter itself, since nothing here does.
     */
    public List<ImageFileForCrop> items = new ArrayList<>();
    public final Listener listener;
    private final LayoutInflater inflater;

    public ImageAdapter(Context context, Listener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImageCropViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        return new ImageCropViewHolder(inflater.inflate(R.layout.image_crop_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageCropViewHolder holder, int position) {
        holder.bindImageFile(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
