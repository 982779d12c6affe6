/*
 * Base for the crop activity that uses Hilt. Its constructor registers a listener that injects
 * dependencies once a context is available. The activity component is built lazily, and view model
 * creation goes through Hilt's factory.
 */
package app.imagecrop;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseImageCropActivity extends BaseActivity implements GeneratedComponentManager<Object>
{
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;


    public BaseImageCropActivity()
    {
        addOnContextAvailableListener(new ContextReadyInjector(this));
    }


    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check skip the lock once
        // the manager exists, and the second check stops two threads from creating two managers.
        if (this.componentManager == null)
        {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
