/*
 * Keeps the crop screen in step with the pager and the image list. As a page transformer it
 * refreshes the crop button, the ratio list visibility and the selected aspect ratio from the
 * current image. As an observer it loads each newly emitted, non-empty image list into the pager
 * adapter.
 */
package app.imagecrop;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cropadapters.ImageAdapter;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.ui.imageCrop.activity.ImageCropActivity;

import java.util.List;

public final class ImageCropPageListener implements Observer, ViewPager2.PageTransformer
{
    public final ImageCropActivity activity;


    public ImageCropPageListener(final ImageCropActivity activity, final int kind)
    {
        this.activity = activity;
    }


    @Override
    public void transformPage(View view, float position) { activity.updateCropButton();
        final var imageFile = activity.getCurrentImage();

        // The ratio list is shown only in crop mode 1; otherwise it is INVISIBLE rather than GONE,
        // so it keeps its layout space.
        final boolean isRatio = imageFile.getCropMode() == 1;
        ((RecyclerView) activity.findViewById(R.id.imageRatioList)).setVisibility(isRatio ? View.VISIBLE : View.INVISIBLE);

        Log.e("ImageCropActivity", "updateRatioOptionVisibility: currentImageAR : " + imageFile.getAspectRatio());
        activity.getRatioAdapter().setSelectedAspectRatio(imageFile.getAspectRatio());
    }

    @Override
    public void onChanged(Object value) { List images = (List) value;
        // A null or empty emission leaves the adapter and the position text untouched.
        final var empty = images == null || images.isEmpty();
        if (!empty)
        {
            final ImageAdapter adapter = activity.getImageAdapter();
            adapter.items = images;
            final int size = images.size();
            adapter.notifyItemRangeInserted(0, size);
            activity.updatePositionText();
        }
    }
}
