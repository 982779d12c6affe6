package app.ui.output;

import android.content.Context;

import com.velvirel.image_compressor.ui.output.activity.OutputDetailsActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class OutputDetailsContextListener
  implements OnContextAvailableListener
{
  public final HiltOutputDetailsActivity host;
  
  public OutputDetailsContextListener(HiltOutputDetailsActivity activity)
  {
    this.host = activity;
  }
  
  @Override
  public void onContextAvailable(Context context)
  {
    HiltOutputDetailsActivity host = this.host;
    // Injects once per activity; the host must be an OutputDetailsActivity or the cast throws
    // ClassCastException.
    if (!host.injected)
    {
      host.injected = true;
      ((OutputDetailsInjector)host.generatedComponent()).injectActivity((OutputDetailsActivity)host);
    }
  }
}
