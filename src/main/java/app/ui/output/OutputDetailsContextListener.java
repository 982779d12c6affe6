package app.ui.output;

import android.content.Context;

import com.velvirel.image_compressor.ui.output.activity.OutputDetailsActivity;

public class OutputDetailsContextListener
  implements b.b_2
{
  public final HiltOutputDetailsActivity host;
  
  public OutputDetailsContextListener(HiltOutputDetailsActivity activity)
  {
    this.host = activity;
  }
  
  @Override
  public void a(Context context)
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
