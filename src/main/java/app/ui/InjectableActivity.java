/*
 * Base activity that registers an ActivityInjector in its constructor so injection runs once the
 * context is available. It creates the Hilt component manager lazily on first request and routes
 * default view model creation through Hilt's activity factory.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager<Object> {

   /**
    * Marked volatile so that the null check outside the lock sees a fully built manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object lock = new Object();

   /**
    * Set by ActivityInjector so injection runs once per instance.
    */
   public boolean injected = false;

   public InjectableActivity() {
      addOnContextAvailableListener(new ActivityInjector(this));
   }

   @Override
   public final Object generatedComponent() {
      // lazily created with double-checked locking
      if (componentManager == null) {
         synchronized (lock) {
            if (componentManager == null) {
               componentManager = new ActivityComponentManager(this);
            }
         }
      }
      return componentManager.generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
