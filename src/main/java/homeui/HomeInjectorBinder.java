/*
 * Injects its owning activity once, on the first context-available callback, by casting the
 * owner's component to the home injector. The injected flag turns every later callback into a
 * no-op.
 */
package homeui;

import android.content.Context;

import com.velvirel.image_compressor.ui.home.HomeActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class HomeInjectorBinder implements OnContextAvailableListener {

    public final GeneratedHomeActivity owner;

    public HomeInjectorBinder(GeneratedHomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!owner.injected) {
            owner.injected = true;
            ((HomeInjector) owner.generatedComponent()).inject((HomeActivity) owner);
        }
    }

}
