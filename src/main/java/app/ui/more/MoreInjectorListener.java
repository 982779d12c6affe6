/*
 * Context-available callback that does one-time member injection for a MoreBaseActivity by casting
 * its Hilt component to MoreInjector.
 */
package app.ui.more;

import android.content.Context;

import com.velvirel.image_compressor.ui.more.activity.MoreActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class MoreInjectorListener implements OnContextAvailableListener {
    public final MoreBaseActivity host;

    // Injects the activity once, the first time its context becomes available.
    @Override
    public void onContextAvailable(Context context) {
        MoreBaseActivity host = this.host;
        if (!host.injected) {
            // The flag is raised before inject is called, so later callbacks on the same host skip
            // injection; the cast fails for any host that is not a MoreActivity.
            host.injected = true;
            ((MoreInjector) host.generatedComponent()).inject((MoreActivity) host);
        }
    }

    public MoreInjectorListener(MoreBaseActivity host) {
        this.host = host;
    }
}
