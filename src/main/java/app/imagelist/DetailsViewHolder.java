/*
 * Caches the views of one details cell so ImageDetailsAdapter can refill them on each bind without
 * repeated lookups, and keeps the listener that CellClickListener calls.
 */
package app.imagelist;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;

public final class DetailsViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final AppCompatTextView fileDimensionView;
    public final AppCompatTextView fileSizeView;
    public final AppCompatImageView fullScreenIcon;
    public final ImageDetailsAdapter.DetailsListener listener;
    public final AppCompatImageView imageView;
    public final ProgressBar progressBar;

    public DetailsViewHolder(View view, ImageDetailsAdapter.DetailsListener detailsListener) {
        super(view);

        this.listener = detailsListener;
        // Each ID must exist in compressed_image_details_single_cell, or findViewById returns null
        // and the first setText or load on that field during binding throws a
        // NullPointerException.
        this.imageView = view.findViewById(R.id.imageView);
        this.fileSizeView = view.findViewById(R.id.fileSizeView);
        this.fileDimensionView = view.findViewById(R.id.fileDimensionView);
        this.fullScreenIcon = view.findViewById(R.id.fullScreenIcon);
        this.progressBar = view.findViewById(R.id.loadingProgress);
        // Taken from the view so Glide loads and string lookups use the cell's own context.
        this.context = view.getContext();
    }
}
