/*
 * Gives the home activity an injection component that is built lazily, and routes view model
 * creation through the injection library's factory. The listener registered in the constructor
 * performs the one-time injection when the activity first receives a context.
 */
package homeui;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base of HomeActivity that holds its injection component and injects it once a context is available.
 */
public abstract class GeneratedHomeActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public GeneratedHomeActivity() {
        // Registering in the constructor makes the listener fire on the first context the activity
        // gets.
        addOnContextAvailableListener(new HomeInjectorBinder(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the
        // second check inside the lock stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


}
