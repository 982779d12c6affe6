package app.premium;

import androidx.lifecycle.x_2;

import app.base.BaseActivity;

public abstract class PremiumAppBaseActivity extends BaseActivity implements p9.b_2 {

    // Lazily created component manager for this activity.
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    /**
     * Guards the first creation of componentManager in j().
     */
    public final Object lock = new Object();

    /** Used by the PremiumAppContextListener added in constructor */
    public boolean injected = false;

    public PremiumAppBaseActivity() {
        super();
        // Injection happens later, in the listener's context callback, not in the constructor.
        w(new PremiumAppContextListener(this));
    }

    /**
     * Returns the generated component, creating the component manager on first use.
     */
    @Override
    public final Object j() {
        // Double-checked locking; volatile on componentManager makes the finished instance visible
        // to other threads.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.j();
    }

    @Override
    public x_2.b_2 u() {
        return n9.a_2.a(
          this, super.u());
    }
}
