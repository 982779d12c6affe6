/*
 * Caches the views of one image cell (thumbnail, size and dimension labels, full-screen icon and
 * selection overlay) plus the listener that ImageFileClickListener invokes and the cell's Context.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;

import ui.imagePicker.adapter.ImageFileAdapter;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageFileAdapter.ImageFileListener listener;
    public final AppCompatImageView imageView;
    public final AppCompatTextView fileSizeView;
    public final AppCompatTextView fileDimensionView;
    public final AppCompatImageView fullScreenIcon;
    public final ConstraintLayout selectionOverlay;
    public final Context context;

    /**
     * Lookups run once per holder, so a recycled row reuses these references; each cast needs the
     * layout to hold the id with that widget type, otherwise findViewById returns null or the cast
     * throws ClassCastException.
     */
    public ImageViewHolder(View view, ImageFileAdapter.ImageFileListener listener) {
        super(view);
        this.listener = listener;
        imageView = (AppCompatImageView) view.findViewById(R.id.imageView);
        fileSizeView = (AppCompatTextView) view.findViewById(R.id.fileSizeView);
        fileDimensionView = (AppCompatTextView) view.findViewById(R.id.fileDimensionView);
        fullScreenIcon = (AppCompatImageView) view.findViewById(R.id.fullScreenIcon);
        selectionOverlay = (ConstraintLayout) view.findViewById(R.id.selectionOverlay);
        context = view.getContext();
    }
}
