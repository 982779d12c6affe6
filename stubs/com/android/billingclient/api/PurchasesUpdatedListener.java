// Stand-in: Play Billing PurchasesUpdatedListener (the result typed as the sources' billing.BillingResult).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(billing.BillingResult billingResult, List<Purchase> purchases);
}
