package imagefit;

import com.velvirel.image_compressor.ui.imageFit.activity.ImageFitActivity;

/** Implemented by the activity component; BaseImageFitActivity casts to it to inject the fit screen. */
public interface ImageFitActivityInjector {
    void injectImageFitActivity(ImageFitActivity activity);
}
