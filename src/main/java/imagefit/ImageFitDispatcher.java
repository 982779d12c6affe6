/*
 * One class serves three activity hooks, each through its own method: the image LiveData observer,
 * the pager page transformer and the options bar listener. All the state it touches lives on the
 * activity: the image adapter's list, the ratio adapter, the seek bar and the three option panels.
 */
package imagefit;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationBarView;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFileForFit;
import com.velvirel.image_compressor.ui.imageFit.activity.ImageFitActivity;

import java.util.List;

/**
 * Kind 0: delivers the chosen images to the pager. Kind 1: page hook that syncs the ratio list and
 * the margin seek bar with the current image. Kind 2: the fitOptions bar switching between the
 * ratio list, the background list and the border panel.
 */
public final class ImageFitDispatcher implements Observer<List<ImageFileForFit>>, ViewPager2.PageTransformer,
        NavigationBarView.OnItemSelectedListener {
    public final ImageFitActivity activity;
    public final int kind;

    public ImageFitDispatcher(ImageFitActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<ImageFileForFit> images) {
        // A null or empty result is ignored, so the pager keeps whatever list it had.
        if (images == null || images.isEmpty()) {
            return;
        }
        activity.getImageAdapter().images = images;
        activity.getImageAdapter().notifyDataSetChanged();
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (activity.getImageAdapter().images.isEmpty()) {
            return;
        }
        ImageFileForFit image = activity.getCurrentImage();
        // Marks the ratio that matches the current image by width and height, then redraws the
        // ratio list.
        activity.getRatioAdapter().setSelectedAspectRatio(image.getAspectRatio());
        SeekBar seekBar = activity.findViewById(R.id.imageMarginSeekbar);
        // The progress is set only when it differs, so repeated calls during a scroll leave the
        // seek bar alone.
        if (seekBar.getProgress() != image.getMargin()) {
            seekBar.setProgress(image.getMargin());
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Exactly one panel shows for each of the three known items, and an unknown id hides all
        // three. Returning true shows the item as selected.
        activity.findViewById(R.id.aspectRatioList).setVisibility(id == R.id.fitRatioMenu ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.backgroundList).setVisibility(id == R.id.fitBackgroundMenu ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.borderOption).setVisibility(id == R.id.fitBorderMenu ? View.VISIBLE : View.GONE);
        return true;
    }
}
