/*
 * Injects ImageCompressionService's dependencies once, in onCreate, by casting the component from
 * generatedComponent() to ServiceInjector.
 */
package app.saving;

import app.base.BaseService;

import com.velvirel.image_compressor.tasks.imageCompression.ImageCompressionService;

public abstract class InjectableCompressionService extends BaseService {

    public boolean injected = false;

    @Override
    public void inject() {
        // Automatic injection
        if (!injected) {
            // Set before injecting, so an injection that throws is not retried.
            injected = true;
            ServiceInjector injector = (ServiceInjector) generatedComponent();
            injector.inject((ImageCompressionService) this);
        }
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate so the dependencies are in place before any base setup.
        inject();
        super.onCreate();
    }
}
