/*
 * Hilt base class for CropOutputFragment. It wraps the fragment's context and creates the
 * component manager lazily. It injects the fragment once, from whichever onAttach runs first, and
 * routes view model creation through Hilt's factory. getContext and the layout inflater both hand
 * out the wrapped context, so views and callers see the same injected context.
 */
package cropoutput;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class CropOutputBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Created on first need and then reused for the life of this fragment instance.
     */
    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes sure inject() only runs once, even though both onAttach overloads call it.
     */
    public boolean injected = false;

    public final void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach with a different activity fails, because the wrapper keeps the first
        // activity.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper)
                == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater gives views inflated by this fragment the Hilt context.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The volatile field and the second null check under the lock make sure only one
            // manager is ever built and published.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void inject() {
        if (!injected) {
            // The cast to CropOutputFragment means any subclass other than CropOutputFragment
            // fails here.
            injected = true;
            ((CropOutputFragment_GeneratedInjector) generatedComponent()).inject((CropOutputFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null only while the fragment has no host context and no wrapper has been built
        // yet.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }
}
