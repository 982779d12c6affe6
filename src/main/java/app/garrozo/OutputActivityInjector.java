package app.garrozo;

import android.content.Context;

import com.velvirel.image_compressor.ui.outputWithComparison.activity.OutputWithComparisonActivity;

import contextaware.OnContextAvailableListener;

/**
 * Runs the one-time injection when the activity's context first becomes available.
 */
public class OutputActivityInjector implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public OutputActivityInjector(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public void onContextAvailable(Context ctx) {
        InjectableActivity injectableActivity = this.activity;
        // The flag is set before injecting, so a repeated context callback never injects twice.
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            ((ActivityInjectionListener) injectableActivity.generatedComponent()).injectActivity((OutputWithComparisonActivity) injectableActivity);
        }
    }
}
