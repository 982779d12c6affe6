/*
 * Feeds a RecyclerView one page per CompressionResult, with the input image beside the compressed
 * one and each image's short file size under it. Binding reads the public items list directly. The
 * compressed side is rebuilt by getItem as an ImageFile from the result's SavedFileAtGallery. Each
 * view holder is given this adapter as its Listener, and onImageFileClick passes the image and
 * position on to the OnImageClickListener from the constructor.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.CompressionResult;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.models.SavedFileAtGallery;

import compression.CompressionResultViewHolder;

import java.util.ArrayList;
import java.util.List;

import ui.selectedimages.SelectionClickListener;

/** Comparison pager: one page per compression result (input beside compressed). */
public final class OutputPagerAdapter extends RecyclerView.Adapter<CompressionResultViewHolder>
        implements CompressionResultViewHolder.Listener {
    public interface OnImageClickListener {
        void onImageClick(ImageFile imageFile, int position);
    }

    /**
     * Callers fill or replace this list directly, and this class never calls any notify method, so
     * whoever changes it must notify the adapter.
     */
    public List<CompressionResult> items = new ArrayList<>();
    public final OnImageClickListener listener;
    private final Context context;

    public OutputPagerAdapter(Context context, OnImageClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The compressed image of the page at position. */
    public ImageFile getItem(int position) {
        // A new ImageFile is built on every call by copying the saved file's name, path, URI,
        // time, size, width and height. The remaining constant arguments are passed as they stand.
        // A position outside items throws IndexOutOfBoundsException.
        SavedFileAtGallery saved = items.get(position).getCompressedImage();
        return new ImageFile(saved.getDisplayName(), saved.getRelativePath(), saved.getUriString(), saved.getLastModifiedTime(),
                saved.getSizeInBytes(), saved.getWidth(), saved.getHeight(), false, 100, 100, saved.getWidth(), saved.getHeight(),
                true, false, 0L);
    }

    @Override
    public void onImageFileClick(ImageFile imageFile, int position) {
        listener.onImageClick(imageFile, position);
    }

    @NonNull
    @Override
    public CompressionResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and the adapter
        // passes itself as the holder's Listener.
        return new CompressionResultViewHolder(LayoutInflater.from(context).inflate(R.layout.output_comparison_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull CompressionResultViewHolder holder, int position) {
        CompressionResult result = items.get(position);
        ImageFile input = result.getInputImage();
        // The compressed side comes from getItem, so its URI and size are those of the saved
        // gallery file, not of the input.
        ImageFile compressed = getItem(position);
        Glide.with(context).load(Uri.parse(input.getUriString())).into(holder.inputImageView);
        Glide.with(context).load(Uri.parse(compressed.getUriString())).into(holder.compressedImageView);
        // The size text uses the platform's short format, so the exact text depends on locale and
        // Android version.
        holder.inputImageInfo.setText(Formatter.formatShortFileSize(context, input.getSizeInBytes()));
        holder.compressedImageInfo.setText(Formatter.formatShortFileSize(context, compressed.getSizeInBytes()));
        // The two taps hand different objects on: the input view gets the whole result and the
        // compressed view gets the rebuilt ImageFile. Both capture the position of this bind.
        holder.inputImageView.setOnClickListener(new SelectionClickListener(holder, result, position));
        holder.compressedImageView.setOnClickListener(new SelectionClickListener(holder, compressed, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
