/*
 * Injects the premium activity's dependencies once its context is available; the owner's injected
 * flag stops repeat callbacks from injecting twice, and the owner must be a PremiumAppActivity for
 * the cast to succeed.
 */
package app.premium;

import android.content.Context;

import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class PremiumAppContextListener implements OnContextAvailableListener {
  public final PremiumAppBaseActivity owner;

  public PremiumAppContextListener(PremiumAppBaseActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (!owner.injected) {
        owner.injected = true;
        ((PremiumAppInjectable) owner.generatedComponent()).inject((PremiumAppActivity) owner);
    }
  }
}
