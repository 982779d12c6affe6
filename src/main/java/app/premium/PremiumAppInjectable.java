/*
 * Injection entry point that the activity's generated component is cast to.
 */
package app.premium;

import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity;

public interface PremiumAppInjectable {
    void inject(PremiumAppActivity activity);
}
