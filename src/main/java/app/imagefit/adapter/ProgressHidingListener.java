/*
 * Glide listener for one image row. When the drawable is ready it hides that row's spinner; a
 * failed load changes nothing, so the spinner stays visible.
 */
package app.imagefit.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ProgressHidingListener implements RequestListener<Drawable> {
    public final ImageViewHolder viewHolder;

    public ProgressHidingListener(@NonNull ImageViewHolder imageViewHolder) {
        this.viewHolder = imageViewHolder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on with its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(@NonNull Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        viewHolder.loadingProgress.setVisibility(View.GONE);

        // Returning false lets Glide still set the drawable on the target.
        return false;
    }
}
