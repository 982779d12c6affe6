/*
 * Abstract base of OutputDetailsActivity that sets up Hilt the same way as HiltOutputActivity. A
 * context-available listener performs injection. A lazily created ActivityComponentManager
 * supplies the component. The default ViewModel factory is replaced by Hilt's activity factory,
 * which wraps the one inherited from BaseActivity.
 */
package app.ui.output;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltOutputDetailsActivity extends BaseActivity
  implements GeneratedComponentManager<Object>
{
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Flipped to true by OutputDetailsContextListener before injecting, so injection happens at most
   * once.
   */
  public boolean injected = false;
  
  public HiltOutputDetailsActivity()
  {
    addOnContextAvailableListener(new OutputDetailsContextListener(this));
  }
  
  @Override
  public final Object generatedComponent()
  {
    // The outer check skips locking once the manager exists. The inner check under componentLock
    // keeps two racing threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentLock)
      {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
