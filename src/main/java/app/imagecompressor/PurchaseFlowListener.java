/*
 * Handles two billing callbacks for BillingClientHelper: the SKU details reply that starts a
 * purchase, and the purchase update that follows it. onSkuDetailsResponse takes the first returned
 * SKU, checks it as a billing flow request requires, and launches the billing flow on the helper's
 * activity. onPurchasesUpdated sends a successful purchase list to PurchasesUpdatedCoroutine on
 * the helper's ioScope. It reports other outcomes to the helper's listener as an error code, if a
 * listener is set. Both methods read their state only from the helper passed to the constructor.
 */
package app.imagecompressor;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import billing.BillingResult;
import billing.SkuDetailsResponseListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import runtime.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseFlowListener implements SkuDetailsResponseListener, com.android.billingclient.api.PurchasesUpdatedListener {
    public final BillingClientHelper helper;

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List list) {
        BillingClientHelper helper = this.helper;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Log.e("BillingClientHelper",
                "startPurchaseFlow: skuDetailsList : " + list + ", result : " + billingResult.debugMessage + ", code : " + billingResult.responseCode);
        // A null or empty list ends the call silently: no billing flow starts and the listener is
        // not told.
        if (list != null && !list.isEmpty()) {
            int index = 0;
            // Only the first returned SKU is purchased.
            SkuDetails skuDetails = (SkuDetails) list.get(0);
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(skuDetails);
            if (skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            int size = skuDetailsList.size();
            int next;
            for (int position = 0; position < size; position = next) {
                next = position + 1;
                if (skuDetailsList.get(position) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            if (skuDetailsList.size() > 1) {
                SkuDetails firstDetails = skuDetailsList.get(0);
                String type = firstDetails.getType();
                int typeCount = skuDetailsList.size();
                for (int position = 0; position < typeCount; position++) {
                    SkuDetails otherDetails = skuDetailsList.get(position);
                    if (!type.equals("play_pass_subs") && !otherDetails.getType().equals("play_pass_subs") && !type.equals(otherDetails.getType())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String packageName = firstDetails.c();
                int packageCount = skuDetailsList.size();
                for (int position = 0; position < packageCount; position++) {
                    SkuDetails otherDetails = skuDetailsList.get(position);
                    if (!type.equals("play_pass_subs") && !otherDetails.getType().equals("play_pass_subs")
                            && !packageName.equals(otherDetails.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            BillingClient billingClient = helper.billingClient;
            Activity activity = helper.activity;
            // launchBillingFlow returns at once with a result code; the purchase outcome arrives
            // later through the client's purchases-updated listener.
            BillingResult result = billingClient.launchBillingFlow(activity, com.android.billingclient.api.BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
            Log.e("BillingClientHelper", Intrinsics.stringPlus("startPurchaseFlow: responseCode : ", Integer.valueOf(result.responseCode)));
        }
    }

    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        BillingClientHelper helper = this.helper;
        BillingClientHelper.PurchaseCallback purchaseCallback;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Log.e("BillingClientHelper", "purchaseUpdateListener : called");
        // Code 0 is BillingClient's OK response, and purchases are handed on only with both that
        // code and a non-null list. A code 0 with a null list falls to the last branch and reaches
        // the listener as onError(0).
        if (billingResult.responseCode == 0 && list != null) {
            // The purchases are handled in a coroutine on the helper's ioScope, so this method
            // returns before they are processed.
            BuildersKt.launch(helper.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchasesUpdatedCoroutine(list, helper));
        } else if (billingResult.responseCode == 1) {
            Log.e("BillingClientHelper", "purchaseUpdateListener : response user canceled");
            purchaseCallback = helper.listener;
            // With no listener set, the error is dropped.
            if (purchaseCallback == null) {
                return;
            }
            purchaseCallback.onError(billingResult.responseCode);
        } else {
            Log.e("BillingClientHelper", "purchaseUpdateListener : response else");
            purchaseCallback = helper.listener;
            if (purchaseCallback == null) {
                return;
            }
            purchaseCallback.onError(billingResult.responseCode);
        }
    }

    public PurchaseFlowListener(BillingClientHelper billingClientHelper, int variant) {
        this.helper = billingClientHelper;
    }
}
