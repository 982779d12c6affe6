package app.imagefit.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;

import engine.LoadException;
import request.LoadListener;
import target.LoadTarget;

/**
 * Hides a row's loading spinner once its image arrives.
 */
public final class ProgressHidingListener implements LoadListener {
    public final ImageViewHolder viewHolder;

    public ProgressHidingListener(@NonNull ImageViewHolder imageViewHolder) {
        this.viewHolder = imageViewHolder;
    }

    @Override
    public boolean onLoadFailed(@Nullable LoadException e, Object model, LoadTarget target, boolean isFirstResource) {
        // On failure the spinner is left visible.
        return false;
    }

    @Override
    public boolean onResourceReady(@NonNull Object resource, Object model, LoadTarget target, DataSource dataSource, boolean isFirstResource) {
        // Runs for every ready resource, so a later resource for the same target also hides it
        // again.
        viewHolder.loadingProgress.setVisibility(View.GONE);

        return false;
    }
}
