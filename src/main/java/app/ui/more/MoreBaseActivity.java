package app.ui.more;

import androidx.lifecycle.x_2;

import app.base.BaseActivity;

/**
 * Subclasses must be MoreActivity, because the injector listener casts the host to it.
 */
public abstract class MoreBaseActivity extends BaseActivity implements p9.b_2 {
    /**
     * volatile is needed so the double-checked locking in j() publishes a fully built object.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public MoreBaseActivity() {
        // Registered in the constructor, before any subclass code runs.
        w(new MoreInjectorListener(this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object j() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.j();
    }

    @Override
    public x_2.b_2 u() {
        return n9.a_2.a(this, super.u());
    }
}
