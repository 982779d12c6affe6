/*
 * Performs the one-time Hilt injection of an InjectableActivity when its context becomes
 * available, setting injected first so later callbacks skip it. The casts require an
 * OutputWithComparisonActivity whose component implements OutputWithComparisonActivityInjector;
 * otherwise a ClassCastException is thrown.
 */
package app.garrozo;

import android.content.Context;

import com.velvirel.image_compressor.ui.outputWithComparison.activity.OutputWithComparisonActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class OutputWithComparisonContextListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public OutputWithComparisonContextListener(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectableActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ((OutputWithComparisonActivityInjector) activity.generatedComponent()).injectActivity((OutputWithComparisonActivity) activity);
        }
    }
}
