package app.premium;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PremiumAppBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    // Lazily created component manager for this activity.
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Guards the first creation of componentManager in generatedComponent().
     */
    public final Object lock = new Object();

    /** Used by the PremiumAppContextListener added in constructor */
    public boolean injected = false;

    public PremiumAppBaseActivity() {
        super();
        // Injection happens later, in the listener's context callback, not in the constructor.
        addOnContextAvailableListener(new PremiumAppContextListener(this));
    }

    /**
     * Returns the generated component, creating the component manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking; volatile on componentManager makes the finished instance visible
        // to other threads.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
          this, super.getDefaultViewModelProviderFactory());
    }
}
