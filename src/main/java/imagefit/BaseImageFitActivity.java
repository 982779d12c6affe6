/*
 * Creates the activity component on first request and uses it from a context-available callback to
 * inject the activity. The view model factory is wrapped so Hilt can supply view models.
 */
package imagefit;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.velvirel.image_compressor.ui.imageFit.activity.ImageFitActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Hilt base of the fit screen: injects ImageFitActivity once a context is available. */
public abstract class BaseImageFitActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The callback runs when the context becomes available during onCreate, so injected fields are
     * set once super.onCreate returns. The flag keeps injection to a single run.
     */
    public BaseImageFitActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((ImageFitActivityInjector) generatedComponent()).injectImageFitActivity((ImageFitActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking: volatile makes the assigned manager visible to other
        // threads, and the second check under the lock stops two threads from each creating a
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default factory and falls back to it for view models Hilt does
        // not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
