/*
 * Injection entry point that the service's component is cast to; InjectableCompressionService
 * passes itself to inject during onCreate.
 */
package app.saving;

import com.velvirel.image_compressor.tasks.imageCompression.ImageCompressionService;

public interface ServiceInjector {
    void inject(ImageCompressionService service);
}
