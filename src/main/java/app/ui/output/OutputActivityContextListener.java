/*
 * Injects OutputActivity's members the first time a context is available. It casts the host's
 * generated component to OutputActivityInjector and calls injectActivity.
 */
package app.ui.output;

import android.content.Context;

import com.velvirel.image_compressor.ui.output.activity.OutputActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class OutputActivityContextListener
  implements OnContextAvailableListener
{
  public final HiltOutputActivity host;
  
  public OutputActivityContextListener(HiltOutputActivity activity)
  {
    this.host = activity;
  }
  
  @Override
  public void onContextAvailable(Context context)
  {
    HiltOutputActivity host = this.host;
    // The flag is set before injecting, so any later context-available callback on the same host
    // skips injection.
    if (!host.injected)
    {
      host.injected = true;
      ((OutputActivityInjector)host.generatedComponent()).injectActivity((OutputActivity)host);
    }
  }
}
