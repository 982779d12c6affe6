/*
 * Collects a user's verified purchases in two chained queries and delivers them in one list. Mode
 * 0 handles the subscription reply: it keeps purchases that pass helper.verifySignature, then
 * issues the one-time purchase query with a mode 1 callback. That callback shares the same list
 * and liveData. Any other mode handles the second reply, appends its verified purchases and passes
 * the combined list to liveData.j.
 */
package app.imagecompressor;

import billing.BillingResult;
import billing.PurchasesResponseListener;

import com.android.billingclient.api.Purchase;

import runtime.Intrinsics;

import java.util.List;

public final class PurchaseQueryCallback implements PurchasesResponseListener {
    public final int mode;
    public final BillingClientHelper helper;
    public final List purchases;
    public final androidx.lifecycle.p_2 liveData;

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // Modes are not range-checked; every value other than 0 is treated as the final stage.
        switch (this.mode) {
            case 0: {
                BillingClientHelper helper = this.helper;
                List purchases = this.purchases;
                androidx.lifecycle.p_2 liveData = this.liveData;
                for (Purchase purchase : (List<Purchase>) list) {
                    String string = purchase.a;
                    Intrinsics.checkNotNullExpressionValue(string, "subscriptionPurchase.originalJson");
                    String string2 = purchase.b;
                    Intrinsics.checkNotNullExpressionValue(string2, "subscriptionPurchase.signature");
                    // Purchases whose a and b fields fail verifySignature are dropped without
                    // notice.
                    if (helper.verifySignature(string, string2)) {
                        purchases.add(purchase);
                    }
                }
                // Subscriptions are collected first, then one-time purchases are queried.
                helper.billingClient.queryPurchasesAsync("inapp", new PurchaseQueryCallback(helper, purchases, liveData, 1));
                return;
            }
            default: {
                BillingClientHelper helper = this.helper;
                List purchases = this.purchases;
                androidx.lifecycle.p_2 liveData = this.liveData;
                for (Purchase purchase : (List<Purchase>) list) {
                    String string = purchase.a;
                    Intrinsics.checkNotNullExpressionValue(string, "lifetimePurchase.originalJson");
                    String string3 = purchase.b;
                    Intrinsics.checkNotNullExpressionValue(string3, "lifetimePurchase.signature");
                    if (helper.verifySignature(string, string3)) {
                        purchases.add(purchase);
                    }
                }
                // The list is passed on even when empty, so liveData receives a result once both
                // queries have replied.
                liveData.j(purchases);
                return;
            }
        }
    }

    public PurchaseQueryCallback(BillingClientHelper billingClientHelper, List list, androidx.lifecycle.p_2 liveData, int mode) {
        this.mode = mode;
        this.helper = billingClientHelper;
        this.purchases = list;
        this.liveData = liveData;
    }
}
