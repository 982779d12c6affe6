/*
 * Binds each entry of the images list to a grid cell and wires the cell's two click targets.
 * Clicks go through ImageFileClickListener objects built with the holder, the file, the bound
 * position and an index: 0 for the whole cell and 1 for the full-screen icon. The holder itself is
 * built with the adapter's listener. The list field is public and mutable, and getItems hands out
 * that same object rather than a copy.
 */
package ui.imagePicker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;

import app.ui.adapter.ImageFileClickListener;
import app.ui.adapter.ImageViewHolder;

import utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;

/** Adapter of the picker's image grid: thumbnail, size, dimensions, a selection overlay and a full-screen icon. */
public final class ImageFileAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    /**
     * Starts empty, so the grid shows no cells until a list is assigned.
     */
    public List<ImageFile> images = new ArrayList<>();
    public final ImageFileListener listener;
    public final LayoutInflater inflater;

    public interface ImageFileListener {
        void onImageClick(ImageFile imageFile, int position);

        void openImageDetail(ImageFile imageFile, int position);
    }

    public ImageFileAdapter(Context context, ImageFileListener listener) {
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /** The list as the pager adapter reads it. */
    public final List<ImageFile> getItems() {
        return images;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.image_file_single_cell, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        ImageFile imageFile = images.get(position);
        // The thumbnail is loaded from the stored URI string and centre-cropped to fill the cell.
        Glide.with(holder.context).load(Uri.parse(imageFile.getUriString())).centerCrop().into(holder.imageView);
        holder.fileSizeView.setText(CompatUtils.formatFileSize(imageFile.getSizeInBytes()));
        holder.fileDimensionView.setText(holder.context.getString(R.string.image_dimension_value,
                imageFile.getWidth(), imageFile.getHeight()));
        // Visibility is set both ways on every bind, because a recycled holder keeps the overlay
        // state of the image it showed before.
        holder.selectionOverlay.setVisibility(imageFile.isSelected() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new ImageFileClickListener(holder, imageFile, position, 0));
        holder.fullScreenIcon.setOnClickListener(new ImageFileClickListener(holder, imageFile, position, 1));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
