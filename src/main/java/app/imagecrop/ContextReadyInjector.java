/*
 * Injects the host activity the first time its context becomes available; the injected flag makes
 * later calls do nothing.
 */
package app.imagecrop;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velvirel.image_compressor.ui.imageCrop.activity.ImageCropActivity;

public class ContextReadyInjector implements OnContextAvailableListener
{
    public final BaseImageCropActivity host;


    public ContextReadyInjector(BaseImageCropActivity host) {
        this.host = host;
    }


    @Override
    public void onContextAvailable(Context context) {
        if (!this.host.injected)
        {
            this.host.injected = true;
            // Requires the component to implement ImageCropActivityInjector and the host to be an
            // ImageCropActivity, or the casts throw ClassCastException.
            final var injector = ((ImageCropActivityInjector) this.host.generatedComponent());
            injector.inject((ImageCropActivity) this.host);
        }
    }
}
