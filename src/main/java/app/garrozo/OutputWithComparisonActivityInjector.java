/*
 * Interface the Hilt component is cast to when injecting an OutputWithComparisonActivity.
 */
package app.garrozo;

import com.velvirel.image_compressor.ui.outputWithComparison.activity.OutputWithComparisonActivity;

public interface OutputWithComparisonActivityInjector {
    void injectActivity(OutputWithComparisonActivity activity);
}
