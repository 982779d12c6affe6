package app.imagelist;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;

/**
 * Holder for one selectable file cell. The ids looked up here must exist in
 * compressed_image_file_single_cell.
 */
public final class FileViewHolder extends RecyclerView.ViewHolder {
    /**
     * Equals View.VISIBLE (0). Used as the overlay visibility for selected items.
     */
    public static final int DEFAULT_STATE;
    public final Context context;
    public final AppCompatTextView fileDimensionView;
    public final AppCompatTextView fileSizeView;
    /**
     * Read through the holder by the click and long-click listeners created during binding.
     */
    public final FileListAdapter.SelectionListener listener;
    public final AppCompatImageView imageView;
    /**
     * Shown over the preview while its item is selected and gone otherwise.
     */
    public final ConstraintLayout selectionOverlay;

    static {
        DEFAULT_STATE = 0;
    }

    public FileViewHolder(View view, FileListAdapter.SelectionListener selectionListener) {
        super(view);
        AppCompatImageView imageView;
        AppCompatTextView fileSizeView;
        AppCompatTextView fileDimensionView;
        ConstraintLayout selectionOverlay;
        this.listener = selectionListener;
        imageView = view.findViewById(R.id.imageView);
        this.imageView = imageView;
        fileSizeView = view.findViewById(R.id.fileSizeView);
        this.fileSizeView = fileSizeView;
        fileDimensionView = view.findViewById(R.id.fileDimensionView);
        this.fileDimensionView = fileDimensionView;
        selectionOverlay = view.findViewById(R.id.selectionOverlay);
        this.selectionOverlay = selectionOverlay;
        Context context = view.getContext();
        this.context = context;
    }
}
