/*
 * Component contract for injecting dependencies into the crop activity.
 */
package app.imagecrop;

import com.velvirel.image_compressor.ui.imageCrop.activity.ImageCropActivity;

public interface ImageCropActivityInjector
{
    void inject(ImageCropActivity activity);
}
