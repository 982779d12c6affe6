/*
 * Context-available callback that does one-time member injection for a VelneRaBaseActivity by
 * casting its Hilt component to VelneRaInjector.
 */
package app.ui.velnera;

import android.content.Context;

import com.velvirel.image_compressor.ui.velneRa.activity.VelneRaActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class VelneRaInjectorListener implements OnContextAvailableListener {
    public final VelneRaBaseActivity host;

    // Injects the activity once, the first time its context becomes available.
    @Override
    public void onContextAvailable(Context context) {
        if (!host.injected) {
            // The flag is raised before inject is called, so later callbacks on this host skip
            // injection; the cast fails for any host that is not a VelneRaActivity.
            host.injected = true;
            ((VelneRaInjector) host.generatedComponent()).inject((VelneRaActivity) host);
        }
    }

    public VelneRaInjectorListener(VelneRaBaseActivity host) {
        this.host = host;
    }
}
