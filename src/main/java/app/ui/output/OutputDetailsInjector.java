package app.ui.output;

import com.velvirel.image_compressor.ui.output.activity.OutputDetailsActivity;

/**
 * HiltOutputDetailsActivity casts the component returned by generatedComponent() to this type.
 */
public abstract interface OutputDetailsInjector
{
  public abstract void injectActivity(OutputDetailsActivity activity);
}
