package app.imagelist;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;

/**
 * Caches one details cell's views so binding skips findViewById. The layout must contain every id
 * looked up here; a missing id leaves its field null and binding then throws NullPointerException.
 */
public final class DetailsViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final AppCompatTextView fileDimensionView;
    public final AppCompatTextView fileSizeView;
    public final AppCompatImageView fullScreenIcon;
    /**
     * Kept here so CellClickListener can reach the adapter's listener from the holder alone.
     */
    public final ImageDetailsAdapter.DetailsListener listener;
    public final AppCompatImageView imageView;
    public final ProgressBar progressBar;

    public DetailsViewHolder(View view, ImageDetailsAdapter.DetailsListener detailsListener) {
        super(view);
        AppCompatImageView imageView;
        AppCompatTextView fileSizeView;
        AppCompatTextView fileDimensionView;
        AppCompatImageView fullScreenIcon;
        ProgressBar progressBar;

        this.listener = detailsListener;
        imageView = view.findViewById(R.id.imageView);
        this.imageView = imageView;
        fileSizeView = view.findViewById(R.id.fileSizeView);
        this.fileSizeView = fileSizeView;
        fileDimensionView = view.findViewById(R.id.fileDimensionView);
        this.fileDimensionView = fileDimensionView;
        fullScreenIcon = view.findViewById(R.id.fullScreenIcon);
        this.fullScreenIcon = fullScreenIcon;
        progressBar = view.findViewById(R.id.loadingProgress);
        this.progressBar = progressBar;
        // Context of the inflated view. Binding uses it for Glide requests and for formatting
        // strings.
        Context context = view.getContext();
        this.context = context;
    }
}
