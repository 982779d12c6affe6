/*
 * Base for a Hilt-injected bottom sheet: it wraps the fragment's context in a Hilt fragment
 * context wrapper, builds the component manager on first use and injects the fragment once when
 * attached. Either onAttach overload runs ensureContextWrapper and then injectOnce, so the wrapper
 * exists before injection, and getContext() hands out the wrapper rather than the raw context. The
 * layout inflater and the default view model factory are also passed through Hilt helpers.
 * injectOnce casts this to ResolutionOptionFragment, so that is the only subclass whose attach
 * does not fail.
 */
package app.ui.resolution;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Volatile, so a thread that skips the lock in generatedComponent sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Built once from super.getContext(). Later calls keep the first wrapper.
     */
    public final void ensureContextWrapper() {
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // On first attach there is no wrapper yet, so the check passes; on a later attach the
        // wrapper's activity must be the new one.
        boolean sameContext = contextWrapper == null
                || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(
                sameContext,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from this inflater get a context wrapped for this fragment.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation under componentLock: at most one manager is built even with
        // concurrent callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * The flag is set before the inject call, so with both attach callbacks (both onAttach overloads) injection
     * happens only once.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((ResolutionOptionComponent) generatedComponent()).inject((ResolutionOptionFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // After detach super.getContext() is null but an existing wrapper is still returned; null
        // comes back only when neither exists.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

}
