// Stand-in: Play Billing SkuDetailsResponseListener.
package billing;

import com.android.billingclient.api.SkuDetails;
import java.util.List;

public interface SkuDetailsResponseListener {
    /**
     * Takes billing.BillingResult, a subclass, where Play Billing passes its own BillingResult.
     */
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
