// Stand-in: Play Billing BillingClient for a host without the Play Store (products from catalogue.json beside this class).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

/**
 * Answers as for an account that owns nothing: the catalogue lists the products, queries of owned purchases are
 * empty, and a purchase flow ends USER_CANCELED, unless setNextPurchaseResult chose how the next flow ends (its
 * purchases are then owned, per product type, until consumed). Listeners are called on the main thread.
 */
public class BillingClient {
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static final List<Purchase> OWNED = new ArrayList<>();
    private static List<SkuDetails> catalogue;
    private static int nextCode = 1;
    private static List<Purchase> nextPurchases;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }

    /** How the next purchase flow ends: a response code (0 OK, 1 USER_CANCELED, ...) and, for OK, the purchases made. */
    public static synchronized void setNextPurchaseResult(int responseCode, List<Purchase> purchases) {
        nextCode = responseCode;
        nextPurchases = purchases;
    }

    public void startConnection(BillingClientStateListener listener) {
        main.post(() -> listener.onBillingSetupFinished(new billing.BillingResult(0, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, billing.SkuDetailsResponseListener listener) {
        List<SkuDetails> details = skuDetails(params);
        main.post(() -> listener.onSkuDetailsResponse(new billing.BillingResult(0, ""), details));
    }

    public void queryPurchasesAsync(String skuType, billing.PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : OWNED) {
                for (SkuDetails details : catalogue()) {
                    if (!purchase.getSkus().isEmpty() && details.getSku().equals(purchase.getSkus().get(0)) && details.getType().equals(skuType)) owned.add(purchase);
                }
            }
        }
        main.post(() -> listener.onQueryPurchasesResponse(new billing.BillingResult(0, ""), owned));
    }

    /** Starts the (simulated) purchase screen; its outcome reaches the PurchasesUpdatedListener afterwards. */
    public billing.BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        billing.BillingResult result;
        List<Purchase> purchases;
        synchronized (BillingClient.class) {
            result = new billing.BillingResult(nextCode, nextCode == 1 ? "User canceled" : "");
            purchases = nextCode == 0 ? nextPurchases : null;
            if (purchases != null) OWNED.addAll(purchases);
            nextCode = 1;
            nextPurchases = null;
        }
        Log.i("BillingClient", "launchBillingFlow " + params.getSkuDetails() + " -> " + result);
        if (listener != null) main.post(() -> listener.onPurchasesUpdated(result, purchases));
        return new billing.BillingResult(0, "");
    }

    /** The catalogue entries with the params' ids and type (used by the ktx querySkuDetails). */
    public List<SkuDetails> skuDetails(SkuDetailsParams params) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : catalogue()) {
            if (params.getSkusList().contains(details.getSku()) && details.getType().equals(params.getSkuType())) found.add(details);
        }
        return found;
    }

    /** Acknowledges a purchase (used by the ktx acknowledgePurchase). */
    public billing.BillingResult acknowledge(AcknowledgePurchaseParams params) { return new billing.BillingResult(0, ""); }

    /** Consumes a purchase: it is owned no more (used by the ktx consumePurchase). */
    public billing.BillingResult consume(ConsumeParams params) {
        synchronized (BillingClient.class) {
            OWNED.removeIf(purchase -> purchase.getPurchaseToken().equals(params.getPurchaseToken()));
        }
        return new billing.BillingResult(0, "");
    }

    private static synchronized List<SkuDetails> catalogue() {
        if (catalogue == null) {
            catalogue = new ArrayList<>();
            try (InputStream in = BillingClient.class.getResourceAsStream("catalogue.json")) {
                JSONArray items = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (int i = 0; i < items.length(); i++) catalogue.add(new SkuDetails(items.getJSONObject(i).toString()));
            } catch (Exception e) {
                Log.w("BillingClient", "No product catalogue", e);
            }
        }
        return catalogue;
    }
}
