/*
 * Feeds a RecyclerView with one cell per picked image, showing the picture through Glide, its
 * formatted byte size, its width and height, and an overlay when the image is marked selected.
 * Taps go through a SelectionClickListener, which hands the image and its bound position to the
 * shared ImageClickListener.
 */
package ui.selectedimages;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;

import utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;

public final class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageViewHolder> {

    public interface ImageClickListener {
        void onImageClick(ImageFile imageFile, int position);
    }

    public final ImageClickListener listener;
    public final LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount gives 0 and no cells are shown until a filled list is placed
     * here.
     */
    public List<ImageFile> images;

    public SelectedImageAdapter(@NonNull Context context, @NonNull ImageClickListener listener) {
        this.listener = listener;
        this.images = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SelectedImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.selected_image_single_cell, parent, false);
        return new SelectedImageViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedImageViewHolder holder, final int position) {
        final ImageFile imageFile = images.get(position);

        // show image in image view
        Uri imageUri = Uri.parse(imageFile.getUriString());
        Glide.with(holder.context)
                .load(imageUri)
                .into(holder.imageView);

        holder.fileSizeView.setText(CompatUtils.formatFileSize(imageFile.getSizeInBytes()));
        holder.dimensionView.setText(holder.context.getString(
                R.string.image_dimension_value,
                imageFile.getWidth(), imageFile.getHeight()));

        // Set on every bind, so a recycled cell never keeps the previous image's overlay; GONE
        // also frees the overlay's layout space.
        holder.selectionOverlay.setVisibility(imageFile.isSelected() ? View.VISIBLE : View.GONE);

        // Replaces the listener left from the cell's earlier item, so a tap reports this image and
        // this position.
        holder.itemView.setOnClickListener(new SelectionClickListener(holder, imageFile, position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
