// Stand-in: Play Billing PurchasesResponseListener.
package billing;

import com.android.billingclient.api.Purchase;
import java.util.List;

public interface PurchasesResponseListener {
    /**
     * Takes billing.BillingResult, a subclass, where Play Billing passes its own BillingResult.
     */
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
