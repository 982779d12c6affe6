/*
 * Hooks the about-screen activity into Hilt dependency injection. The constructor registers an
 * AboutAppInjectorListener, which on the first context-available callback calls
 * generatedComponent(). That call builds the ActivityComponentManager on first use and returns its
 * component. getDefaultViewModelProviderFactory wraps the superclass factory in Hilt's activity
 * factory, so view models from the default provider can receive injected dependencies.
 */
package app.ui.more;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AboutAppBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile is needed so the double-checked locking in generatedComponent() publishes a fully built object.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Monitor for the synchronized block in generatedComponent(); being final, every thread locks
     * the same object.
     */
    public final Object lock = new Object();
    /**
     * Raised by AboutAppInjectorListener just before it injects, so injection runs at most once
     * per instance.
     */
    public boolean injected = false;

    public AboutAppBaseActivity() {
        addOnContextAvailableListener(new AboutAppInjectorListener(this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
