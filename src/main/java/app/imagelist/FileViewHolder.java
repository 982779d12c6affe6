/*
 * Holds the views of one file cell, looked up once when the cell is inflated, plus the
 * SelectionListener that CellLongClickListener calls on a long press.
 */
package app.imagelist;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final AppCompatTextView fileDimensionView;
    public final AppCompatTextView fileSizeView;
    public final FileListAdapter.SelectionListener listener;
    public final AppCompatImageView imageView;
    public final ConstraintLayout selectionOverlay;

    public FileViewHolder(View view, FileListAdapter.SelectionListener selectionListener) {
        super(view);
        this.listener = selectionListener;
        this.imageView = view.findViewById(R.id.imageView);
        this.fileSizeView = view.findViewById(R.id.fileSizeView);
        this.fileDimensionView = view.findViewById(R.id.fileDimensionView);
        // FileListAdapter shows or hides this overlay from the file's selected flag, so
        // compressed_image_file_single_cell must provide this ID.
        this.selectionOverlay = view.findViewById(R.id.selectionOverlay);
        // Used by FileListAdapter for Glide loads and for formatting the dimension string.
        this.context = view.getContext();
    }
}
