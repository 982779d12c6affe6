/*
 * Hilt base activity for TalnoNiaActivity. Its constructor registers ActivityInjectionListener,
 * which later asks generatedComponent() for the component and injects the activity once. The
 * component manager is built lazily with double-checked locking. View models come through Hilt's
 * activity factory, which wraps the default one.
 */
package talnonia;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class TalnoNiaBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the double-checked creation in generatedComponent() hands a fully built manager to other
     * threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Guards creation of componentManager in generatedComponent().
     */
    public final Object componentLock = new Object();

    /**
     * Set and checked by ActivityInjectionListener so injection happens at most once.
     */
    public boolean injected = false;

    public TalnoNiaBaseActivity() {
        // Registering in the constructor makes sure injection runs as soon as the context becomes
        // available.
        addOnContextAvailableListener(new ActivityInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is given the default factory to fall back on.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
