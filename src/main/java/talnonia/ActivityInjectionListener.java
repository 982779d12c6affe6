/*
 * Registered by the TalnoNiaBaseActivity constructor. It injects the activity once its context is
 * available, sharing the activity's injected flag so a second call does nothing. The cast means
 * the activity must be a TalnoNiaActivity.
 */
package talnonia;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;

public class ActivityInjectionListener implements OnContextAvailableListener {

    public final TalnoNiaBaseActivity activity;

    public ActivityInjectionListener(TalnoNiaBaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((TalnoNiaInjector) activity.generatedComponent()).inject((TalnoNiaActivity) activity);
        }
    }
}
