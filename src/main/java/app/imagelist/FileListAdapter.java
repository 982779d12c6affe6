/*
 * Shows a list of image files with thumbnail, size and dimensions, and lets the user select them.
 * Each bind loads the thumbnail with Glide, fills the text views, toggles the overlay from the
 * file's selected flag and attaches fresh click and long-click listeners. Selection state lives on
 * the ImageFile objects themselves, so clearSelection and selectAll flip those flags and then
 * redraw every row.
 */
package app.imagelist;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;

import utils.CompatUtils;

import ui.selectedimages.SelectionClickListener;

import java.util.ArrayList;
import java.util.List;

public final class FileListAdapter extends RecyclerView.Adapter<FileViewHolder> {
    /**
     * Backing data; every count, bind and selection change reads this list.
     */
    public List<ImageFile> items = new ArrayList<>();
    public final SelectionListener listener;
    public final LayoutInflater inflater;

    public interface SelectionListener {

        void onItemClick(ImageFile imageFile, int position);

        void onItemLongClick(ImageFile imageFile, int position);
    }

    public FileListAdapter(Context context, SelectionListener selectionListener) {
        this.listener = selectionListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public final void clearSelection() {
        for (ImageFile imageFile : this.items) {
            imageFile.setSelected(false);
        }
        // Without a full refresh, visible rows would keep showing their old overlays.
        notifyDataSetChanged();
    }

    public final void selectAll() {
        for (ImageFile imageFile : this.items) {
            imageFile.setSelected(true);
        }
        notifyDataSetChanged();
    }

    public final void setImages(List<ImageFile> list) {
        // Replaces the contents in place instead of swapping in the caller's list, then redraws
        // every row.
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(FileViewHolder fileViewHolder, int position) {
        final ImageFile imageFile = this.items.get(position);
        Uri uri = Uri.parse(imageFile.getUriString());
        // Glide's into replaces any pending load on a recycled ImageView, so a thumbnail meant for
        // an earlier row does not land in this one.
        Glide.with(fileViewHolder.context).load(uri).into(fileViewHolder.imageView);
        fileViewHolder.fileSizeView.setText(CompatUtils.formatFileSize(imageFile.getSizeInBytes()));
        fileViewHolder.fileDimensionView.setText(fileViewHolder.context.getString(R.string.image_dimension_value, new Object[]{Integer.valueOf(imageFile.getWidth()), Integer.valueOf(imageFile.getHeight())}));
        // The overlay appears only for selected items.
        fileViewHolder.selectionOverlay.setVisibility(imageFile.isSelected() ? View.VISIBLE : View.GONE);
        // Listeners are recreated on every bind so they carry this row's file and position rather
        // than those of the row a recycled cell showed before.
        fileViewHolder.itemView.setOnClickListener(new SelectionClickListener(fileViewHolder, imageFile, position));
        fileViewHolder.itemView.setOnLongClickListener(new CellLongClickListener(fileViewHolder, imageFile, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = this.inflater.inflate(R.layout.compressed_image_file_single_cell, viewGroup, false);
        return new FileViewHolder(view, this.listener);
    }
}
