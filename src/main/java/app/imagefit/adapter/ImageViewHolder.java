/*
 * Holds the views of one image row: the image, its blur overlay, the frame, the container and the
 * loading spinner. Each is looked up once by id in the constructor, next to the listener, a
 * BitmapHelper and the view's context, for the adapter's binding code to use. blurJob holds the
 * coroutine job of the latest blur. dpToPx turns density-independent pixels into pixels.
 */
package app.imagefit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;

import app.imagecompressor.BitmapHelper;
import kotlinx.coroutines.Job;

public final class ImageViewHolder extends RecyclerView.ViewHolder{
    public final ProgressBar loadingProgress;
    public final ImageView imageView;
    public final ImageView blurView;
    public final FrameLayout imageFrame;
    public final ConstraintLayout imageFitContainer;
    public final ImageFitAdapter.ImageFitListener listener;
    @NonNull public final Context context;
    public final BitmapHelper imageHelper;
    /** The blur started by the last bind; the next bind cancels it. */
    public Job blurJob;

    public ImageViewHolder(@NonNull View view, @NonNull ImageFitAdapter.ImageFitListener listener, @NonNull BitmapHelper imageHelper) {
        super(view);
        this.listener = listener;
        this.imageHelper = imageHelper;

        // Taken from the row view, so it is the context the row was inflated with.
        context = view.getContext();
        blurView = view.findViewById(R.id.blurView);
        imageView = view.findViewById(R.id.imageView);
        imageFrame = view.findViewById(R.id.imageFrameContainer);
        loadingProgress = view.findViewById(R.id.itemLoadingProgress);

        imageFitContainer = view.findViewById(R.id.imageFitContainer);
    }

    public final int dpToPx(@NonNull Context context, int dip){
        // Multiplies by the display density and truncates toward zero; for example, 10 dp at
        // density 2.75 is 27.5, which gives 27. The parameter shadows the field of the same name.
        return (int) (dip * context.getResources().getDisplayMetrics().density);
    }
}
