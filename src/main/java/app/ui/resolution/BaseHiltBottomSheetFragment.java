package app.ui.resolution;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.x_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Creates the Hilt component for the bottom sheet and injects it once. injectOnce casts this to
 * ResolutionOptionFragment, so only that subclass can use this base.
 */
public abstract class BaseHiltBottomSheetFragment extends com.google.android.material.bottomsheet.b_2 implements p9.b_2 {
    public ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Built once from super.x(). Later calls keep the first wrapper.
     */
    public final void ensureContextWrapper() {
        if (componentContext == null) {
            Context superContext = super.x();
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
        }
    }

    @Override
    public void X(Activity activity) {
        super.X(activity);
        ContextWrapper contextWrapper = componentContext;
        // A fragment attached again to a different activity fails this check.
        boolean sameContext = contextWrapper == null
                || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity;
        g9.a_2.c(
                sameContext,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater e0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.e0(savedInstanceState);
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Double-checked under componentLock. The volatile field lets the second check see a manager
     * built on another thread.
     */
    @Override
    public final Object j() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.j();
    }

    /**
     * The flag is set before the inject call, so with both attach callbacks (X and Y) injection
     * happens only once.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((ResolutionOptionComponent) j()).inject((ResolutionOptionFragment) this);
        }
    }

    @Override
    public void Y(Context context) {
        super.Y(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public x_2.b_2 u() {
        return n9.a_2.b(this, super.u());
    }

    @Override
    public Context x() {
        // Returns null only when there is neither a super context nor a wrapper.
        if (super.x() == null && componentContext == null) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

}
