package app.imagecompressor;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import billing.BillingFlowParams;
import billing.BillingResult;
import billing.BillingResults;
import billing.BuyIntentCallable;
import billing.LegacyBuyIntentCallable;
import billing.SkuDetailsResponseListener;
import billing.internal.BillingHelper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import cropoutput.Coroutines;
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

/**
 * Receives SKU details and starts a purchase for the first returned SKU, then logs the response
 * code. It also routes purchase updates to the helper's coroutine or to its error callback.
 */
public final class PurchaseFlowListener implements SkuDetailsResponseListener {
    public final BillingClientHelper helper;

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List list) {
        BillingClientHelper helper = this.helper;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Log.e("BillingClientHelper",
                "startPurchaseFlow: skuDetailsList : " + list + ", result : " + billingResult.debugMessage + ", code : " + billingResult.responseCode);
        // A null list means nothing is launched and nothing is reported beyond the log line above.
        if (list != null) {
            int index = 0;
            // Only the first returned SKU is purchased.
            SkuDetails skuDetails = (SkuDetails) list.get(0);
            // The flow below works on a list. Here the list always holds exactly one SKU.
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
            // In a longer list, every SKU must share one type and one c() value. A pair is exempt
            // when either side is play_pass_subs.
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
            BillingFlowParams flowParams = new BillingFlowParams();
            // True when the first SKU's c() is non-empty. The same value is later sent in the
            // bundle as skuPackageName.
            flowParams.hasSkuPackageName = !skuDetailsList.get(0).c().isEmpty();
            flowParams.accountId = null;
            flowParams.obfuscatedProfileId = null;
            flowParams.oldSkuPurchaseToken = null;
            flowParams.prorationMode = 0;
            flowParams.skuDetailsList = skuDetailsList;
            flowParams.vrPurchaseFlow = false;
            BillingClient billingClient = helper.billingClient;
            Activity activity = helper.activity;
            BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
            BillingResult result;
            // "done" skips reporting, "report" passes the result to the client, "disconnected" reports a lost service.
            done: {
                report: {
                    disconnected: {
                        // If the client is not ready, control falls out to SERVICE_DISCONNECTED,
                        // which is then reported.
                        if (clientImpl.isReady()) {
                            ArrayList items = new ArrayList<>();
                            items.addAll(flowParams.skuDetailsList);
                            SkuDetails firstItem = (SkuDetails) items.get(0);
                            String itemType = firstItem.getType();
                            // With h false, a subs SKU ends the flow with
                            // SUBSCRIPTIONS_NOT_SUPPORTED before any intent is requested.
                            if (itemType.equals("subs") && !clientImpl.h) {
                                BillingHelper.logWarning("BillingClient", "Current client doesn't support subscriptions.");
                                result = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                                break report;
                            }
                            // The expression is 1 when any extra parameter is set. With the fixed
                            // values above, only a non-empty skuPackageName can make it 1, and
                            // then j false yields EXTRA_PARAMS_NOT_SUPPORTED.
                            if ((!flowParams.vrPurchaseFlow && flowParams.accountId == null && flowParams.obfuscatedProfileId == null && flowParams.prorationMode == 0 && !flowParams.hasSkuPackageName ? 0 : 1) != 0 && !clientImpl.j) {
                                BillingHelper.logWarning("BillingClient", "Current client doesn't support extra params for buy intent.");
                                result = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                                break report;
                            }
                            if (items.size() > 1 && !clientImpl.o) {
                                BillingHelper.logWarning("BillingClient", "Current client doesn't support multi-item purchases.");
                                result = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                                break report;
                            }
                            String skuListText = "";
                            // index still holds its initial 0. Items are joined with ", ", so two
                            // items give "A, B". The text is used only in log messages.
                            for (; index < items.size(); index++) {
                                String prefix = String.valueOf(skuListText);
                                String itemText = String.valueOf(items.get(index));
                                int prefixLength = prefix.length();
                                int itemLength = itemText.length();
                                skuListText = androidx.activity.d_2.a(new StringBuilder(prefixLength + itemLength), prefix, itemText);
                                if (index < items.size() - 1) {
                                    skuListText = String.valueOf(skuListText).concat(", ");
                                }
                            }
                            int textLength = String.valueOf(skuListText).length();
                            int typeLength = itemType.length();
                            // 41 is the length of the two fixed phrases, 28 plus 13. The capacity
                            // only sizes the buffer.
                            BillingHelper.logVerbose("BillingClient",
                                    new StringBuilder(textLength + 41 + typeLength).append("Constructing buy intent for ")
                                    .append(skuListText).append(", item type: ").append(itemType).toString());
                            Handler handler;
                            Callable callable;
                            // With j set, the bundle-based buy intent is built. Otherwise the
                            // legacy callable receives only the first item and its type.
                            if (clientImpl.j) {
                                boolean apiNineSupported = clientImpl.k;
                                boolean pendingPurchasesSupported = clientImpl.p;
                                String libraryVersion = clientImpl.b;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = flowParams.prorationMode;
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(flowParams.accountId)) {
                                    bundle.putString("accountId", flowParams.accountId);
                                }
                                if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                                    bundle.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId);
                                }
                                if (flowParams.vrPurchaseFlow) {
                                    bundle.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(flowParams.oldSkuPurchaseToken)) {
                                    bundle.putString("oldSkuPurchaseToken", flowParams.oldSkuPurchaseToken);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                // enablePendingPurchases is sent only when both flags hold.
                                if (apiNineSupported && pendingPurchasesSupported) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                // These lists are parallel: entry i of each belongs to item i.
                                // Every item must be added to every list in the same order.
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                int itemCount = items.size();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                int hasOfferType = 0;
                                boolean hasSerializedDocId = false;
                                for (int position = 0; position < itemCount; position++) {
                                    SkuDetails item = (SkuDetails) items.get(position);
                                    if (!item.b.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(item.b.optString("skuDetailsToken"));
                                    }
                                    String originalJson = item.a;
                                    String offerIdToken = "";
                                    // Malformed originalJson leaves the token empty rather than
                                    // failing the flow.
                                    try {
                                        offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                    } catch (JSONException e) {}
                                    String offerId = item.b.optString("offer_id");
                                    int offerType = item.b.optInt("offer_type");
                                    String serializedDocId = item.b.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    // Used as a boolean: it becomes 1 once any item has a non-zero
                                    // offer type.
                                    hasOfferType |= offerType != 0 ? 1 : 0;
                                    hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                    serializedDocIds.add(serializedDocId);
                                }
                                // Each list is sent only when at least one of its entries is
                                // non-empty.
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (hasOfferIdToken) {
                                    // A present offer token without m ends the flow with
                                    // OFFER_TOKEN_NOT_SUPPORTED before any intent is requested.
                                    if (!clientImpl.m) {
                                        result = BillingResults.OFFER_TOKEN_NOT_SUPPORTED;
                                        break report;
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType != 0) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasSerializedDocId) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                int skuPackageNameSet;
                                if (!TextUtils.isEmpty(firstItem.c())) {
                                    bundle.putString("skuPackageName", firstItem.c());
                                    skuPackageNameSet = 1;
                                } else {
                                    skuPackageNameSet = 0;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // Additional SKUs start at index 1 because the first item is
                                // passed to the callable directly.
                                if (items.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(items.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(items.size() - 1);
                                    for (int position = 1; position < items.size(); position++) {
                                        additionalSkus.add(((SkuDetails) items.get(position)).getSku());
                                        additionalSkuTypes.add(((SkuDetails) items.get(position)).getType());
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                                // The proxy package is read from the launching activity's intent.
                                // A failed version lookup records "package not found" instead of
                                // aborting.
                                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                int apiVersion;
                                // Version 15 requires n and a skuPackageName in the bundle.
                                // Otherwise 9 requires apiNineSupported; otherwise it is 7 for VR
                                // or 6. Since vrPurchaseFlow is false here, the last fallback is
                                // always 6.
                                if (clientImpl.n && skuPackageNameSet != 0) {
                                    apiVersion = 15;
                                } else if (clientImpl.k) {
                                    apiVersion = 9;
                                } else {
                                    apiVersion = flowParams.vrPurchaseFlow ? 7 : 6;
                                }
                                BuyIntentCallable buyIntentCallable = new BuyIntentCallable(clientImpl, apiVersion, firstItem, itemType, flowParams, bundle);
                                handler = clientImpl.c;
                                callable = buyIntentCallable;
                            } else {
                                LegacyBuyIntentCallable legacyCallable = new LegacyBuyIntentCallable(clientImpl, firstItem, itemType);
                                handler = clientImpl.c;
                                callable = legacyCallable;
                            }
                            // The callable is submitted with 5000 ms, and the result is awaited
                            // for at most 5000 ms more.
                            Future future = clientImpl.g(callable, 5000L, null, handler);
                            try {
                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = BillingHelper.getResponseCodeFromBundle(buyIntentBundle, "BillingClient");
                                String debugMessage = BillingHelper.getDebugMessageFromBundle(buyIntentBundle, "BillingClient");
                                // A non-zero code is reported here, and done is taken so the
                                // shared report below does not repeat it.
                                if (responseCode != 0) {
                                    BillingHelper.logWarning("BillingClient",
                                            new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                            .append(responseCode).toString());
                                    result = new BillingResult();
                                    result.responseCode = responseCode;
                                    result.debugMessage = debugMessage;
                                    clientImpl.e(result);
                                    break done;
                                }
                                // BUY_INTENT from the bundle is forwarded to ProxyBillingActivity,
                                // started from the helper's activity. Getting past this point
                                // yields OK, which is not reported.
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException e) {
                                int messageLength = String.valueOf(skuListText).length();
                                BillingHelper.logWarning("BillingClient",
                                        new StringBuilder(messageLength + 68)
                                        .append("Time out while launching billing flow: ; for sku: ").append(skuListText)
                                        .append("; try to reconnect").toString());
                                result = BillingResults.SERVICE_TIMEOUT;
                                break report;
                            } catch (Exception e) {
                                int messageLength = String.valueOf(skuListText).length();
                                BillingHelper.logWarning("BillingClient",
                                        new StringBuilder(messageLength + 69)
                                        .append("Exception while launching billing flow: ; for sku: ").append(skuListText)
                                        .append("; try to reconnect").toString());
                                break disconnected;
                            }
                            result = BillingResults.OK;
                            break done;
                        }
                    }
                    result = BillingResults.SERVICE_DISCONNECTED;
                }
                clientImpl.e(result);
            }
            // Every path above assigns result, so this always logs the code that was reported or
            // returned.
            Log.e("BillingClientHelper", Intrinsics.stringPlus("startPurchaseFlow: responseCode : ", Integer.valueOf(result.responseCode)));
        }
    }

    /**
     * Code 0 with a list hands the purchases to PurchasesUpdatedCoroutine on the helper's scope.
     * Code 0 with a null list falls to the last branch and calls onError(0).
     */
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        BillingClientHelper helper = this.helper;
        BillingClientHelper.PurchaseCallback purchaseCallback;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Log.e("BillingClientHelper", "purchaseUpdateListener : called");
        if (billingResult.responseCode == 0 && list != null) {
            Coroutines.launch(helper.coroutineScope, null, null, new PurchasesUpdatedCoroutine(list, helper, null), 3, null);
        } else if (billingResult.responseCode == 1) {
            Log.e("BillingClientHelper", "purchaseUpdateListener : response user canceled");
            purchaseCallback = helper.purchaseCallback;
            if (purchaseCallback == null) {
                return;
            }
            purchaseCallback.onError(billingResult.responseCode);
        } else {
            Log.e("BillingClientHelper", "purchaseUpdateListener : response else");
            purchaseCallback = helper.purchaseCallback;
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
