package app.ui.output;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltOutputDetailsActivity extends BaseActivity
  implements p9.b_2
{
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;
  
  public HiltOutputDetailsActivity()
  {
    // Registered in the constructor so injection runs as soon as a context exists, before subclass
    // code reads injected fields.
    addOnContextAvailableListener(new OutputDetailsContextListener(this));
  }
  
  @Override
  public final Object j()
  {
    // The volatile field keeps the unlocked read from seeing a half-built manager; at most one is
    // created.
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
    return n9.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
