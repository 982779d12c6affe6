/*
 * Glide request callback for one details cell that hides that cell's progress bar once its image
 * is ready.
 */
package app.imagelist;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final DetailsViewHolder viewHolder;

    public ImageLoadListener(DetailsViewHolder detailsViewHolder) {
        this.viewHolder = detailsViewHolder;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Gone, so the bar no longer takes up space in the cell.
        this.viewHolder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on to set the drawable on the target ImageView; true would
        // leave the view unset.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(GlideException exception, Object obj, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide pass the failure on to the target as usual.
        return false;
    }
}
