/*
 * Supplies Hilt injection to ContainerFragment. On attach it wraps the host context in a Hilt
 * context wrapper and refuses a re-attach to a different activity. It then injects once by handing
 * the fragment to the generated component through ContainerFragmentCallback. The component manager
 * is built lazily under a lock; getContext and the layout inflater both expose the wrapped
 * context, and view models get Hilt's factory layered over the default one.
 */
package app.imagepicker.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ContainerFragmentHiltBase extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Built once from the first base context and returned by getContext from then on.
     */
    public ContextWrapper contextWrapper;

    /**
     * Makes repeated attaches inject only the first time; it is never reset.
     */
    public boolean injected = false;

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager component;

    public final Object componentLock = new Object();

    @Override
    public Context getContext() {
        // Null only before the first attach; once the wrapper exists it keeps being returned,
        // since the field is never cleared.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to another
        // activity, as its message says Hilt fragments should not be retained.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context that resolves to its Hilt component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked twice: the outer read skips locking once set, and the inner one keeps two
        // threads from both creating a manager.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    public void injectIfNeeded() {
        // Injects dependencies once through the generated component
        if (!injected) {
            injected = true;
            ((ContainerFragmentCallback) generatedComponent()).onContainerFragmentAttached((ContainerFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds Hilt view models with injected arguments and passes other view
        // models to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
