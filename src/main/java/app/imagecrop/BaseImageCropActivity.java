package app.imagecrop;

import androidx.lifecycle.x_2;

import app.base.BaseActivity;
import app.factory.ViewModelFactories;
import app.generated.GeneratedComponent;

public abstract class BaseImageCropActivity extends BaseActivity implements GeneratedComponent
{
    /**
     * Volatile so the double-checked creation below hands other threads a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;


    public BaseImageCropActivity()
    {
        w(new ContextReadyInjector(this));
    }


    @Override
    public final Object generatedComponent() {
        // The lock is only taken while the manager is null. The second check stops two threads
        // from each creating one.
        if (this.componentManager == null)
        {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.j();
    }


    @Override
    public x_2.b_2 u()
    {
        return ViewModelFactories.getActivityFactory(this, super.u());
    }
}
