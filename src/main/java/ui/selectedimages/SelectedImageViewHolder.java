/*
 * Holds the views of one selected-image cell, looked up by id once when the holder is made so each
 * bind can reuse them.
 */
package ui.selectedimages;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;

public final class SelectedImageViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView imageView;
    public final AppCompatTextView fileSizeView;
    public final AppCompatTextView dimensionView;
    /**
     * Taken from the item view; the adapter uses it for Glide loading and for formatting the
     * dimension string.
     */
    public final Context context;
    public final ConstraintLayout selectionOverlay;
    /**
     * Read by SelectionClickListener on type 0 clicks to report which image was tapped.
     */
    public final SelectedImageAdapter.ImageClickListener listener;

    public SelectedImageViewHolder(@NonNull View itemView, @NonNull SelectedImageAdapter.ImageClickListener l) {
        super(itemView);
        listener = l;
        imageView = itemView.findViewById(R.id.imageView);
        fileSizeView = itemView.findViewById(R.id.fileSizeView);
        dimensionView = itemView.findViewById(R.id.fileDimensionView);
        context = itemView.getContext();
        selectionOverlay = itemView.findViewById(R.id.selectionOverlay);
    }
}
