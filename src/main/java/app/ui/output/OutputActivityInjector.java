package app.ui.output;

import com.velvirel.image_compressor.ui.output.activity.OutputActivity;

/**
 * HiltOutputActivity casts the component returned by generatedComponent() to this type.
 */
public abstract interface OutputActivityInjector
{
  public abstract void injectActivity(OutputActivity activity);
}
