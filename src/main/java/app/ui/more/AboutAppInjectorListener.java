/*
 * Context-available callback that does one-time member injection for an AboutAppBaseActivity by
 * casting its Hilt component to AboutAppInjector.
 */
package app.ui.more;

import android.content.Context;

import com.velvirel.image_compressor.ui.more.activity.AboutAppActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class AboutAppInjectorListener implements OnContextAvailableListener {
    public final AboutAppBaseActivity host;

    // Injects the activity once, the first time its context becomes available.
    @Override
    public void onContextAvailable(Context context) {
        AboutAppBaseActivity host = this.host;
        if (!host.injected) {
            // The flag is raised before inject is called, so later callbacks on the same host skip
            // injection; the cast fails for any host that is not an AboutAppActivity.
            host.injected = true;
            ((AboutAppInjector) host.generatedComponent()).inject((AboutAppActivity) host);
        }
    }

    public AboutAppInjectorListener(AboutAppBaseActivity host) {
        this.host = host;
    }
}
