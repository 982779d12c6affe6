/*
 * Holds the views of one compression result row, found once by id when the holder is created,
 * together with the listener that receives image clicks.
 */
package compression;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;

/** One comparison page: the input image beside the compressed one. */
public final class CompressionResultViewHolder extends RecyclerView.ViewHolder {
    /**
     * Receives the clicked image and its adapter position; the holder only stores it and sets up
     * no click handler itself.
     */
    public interface Listener {
        void onImageFileClick(ImageFile imageFile, int position);
    }

    public final Listener listener;
    public final ImageView inputImageView;
    public final TextView inputImageInfo;
    public final ImageView compressedImageView;
    public final TextView compressedImageInfo;

    public CompressionResultViewHolder(View view, Listener listener) {
        super(view);
        this.listener = listener;
        // Each lookup runs once per holder, so binding can reuse these references instead of
        // searching the view tree again.
        inputImageView = view.findViewById(R.id.inputImageView);
        inputImageInfo = view.findViewById(R.id.inputImageInfo);
        compressedImageView = view.findViewById(R.id.compressedImageView);
        compressedImageInfo = view.findViewById(R.id.compressedImageInfo);
    }
}
