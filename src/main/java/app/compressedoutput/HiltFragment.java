/*
 * Adds Hilt dependency injection to CompressedOutputFragment. On attach it wraps the fragment's
 * context once, then injects once through the fragment component. That component's manager is
 * created lazily under a lock. getContext and onGetLayoutInflater hand out Hilt-wrapped contexts,
 * and the default ViewModel factory is replaced by Hilt's fragment factory. inject casts this to
 * CompressedOutputFragment, so only that subclass works.
 */
package app.compressedoutput;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager<Object>
{
    /** Lazily created manager of this fragment's component */
    public volatile FragmentComponentManager componentManager;

    /** Lock used to guard the componentManager */
    public final Object componentLock = new Object();

    /** Whether injection has already happened */
    public boolean injected = false;

    /** Hilt context wrapper around the fragment's base context */
    public ContextWrapper contextWrapper;

    /**
     * The wrapper is built only once; later calls keep the first one, which is why
     * onAttach(Activity) checks that the activity matches.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when no wrapper exists yet; a later attach to a different
        // activity fails with IllegalArgumentException.
        Preconditions.checkArgument(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null only before the first attach; once a wrapper exists it is returned even if
        // the base context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that is Hilt-wrapped around the superclass inflater.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void inject() {
        // Both onAttach overloads call inject, and the Context one can reach the Activity one
        // through super, so the flag keeps injection to one run.
        if (!injected) {
            injected = true;
            ((CompressedOutputFragmentInjector) generatedComponent())
                    .injectFragment((CompressedOutputFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is given the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
