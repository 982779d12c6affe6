/*
 * Writes the seek bar's progress into the margin of the image the activity reports as current. It
 * then asks the image adapter to redraw only the page the pager is showing, so that page's preview
 * picks up the new margin.
 */
package imagefit;

import android.widget.SeekBar;

import androidx.viewpager2.widget.ViewPager2;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFileForFit;
import com.velvirel.image_compressor.ui.imageFit.activity.ImageFitActivity;

/** The margin seek bar: its progress is the current image's margin in dp. */
public final class MarginSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageFitActivity activity;

    public MarginSeekBarListener(ImageFitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no images there is no current image to change, so the call returns before
        // getCurrentImage is reached.
        if (activity.getImageAdapter().images.isEmpty()) {
            return;
        }
        ImageFileForFit image = activity.getCurrentImage();
        // Skipping equal values means a progress change that matches the stored margin triggers no
        // redraw.
        if (image.getMargin() != progress) {
            image.setMargin(progress);
            int current = ((ViewPager2) activity.findViewById(R.id.imageFitViewPager)).getCurrentItem();
            activity.getImageAdapter().notifyItemChanged(current);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
