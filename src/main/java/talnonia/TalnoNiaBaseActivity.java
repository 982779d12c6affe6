package talnonia;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

public abstract class TalnoNiaBaseActivity extends BaseActivity implements p9.b_2 {

    /**
     * Volatile so that the double-checked creation in j() hands a fully built manager to other
     * threads.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public TalnoNiaBaseActivity() {
        // Handed over in the constructor, so the injection hook exists before any later callbacks.
        w(new ActivityInjectionListener(this));
    }

    @Override
    public final Object j() {
        // Double-checked locking: only the first caller creates the manager, and later calls skip
        // the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.j();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return n9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
