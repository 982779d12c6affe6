/*
 * Carries the connectivity result onto the UI thread and either reports the failure or starts a
 * purchase. Type 0 takes the offline path; type 1 reads the selected premium pack, logs an
 * analytics event and asks the billing client for that SKU's details, passing the asynchronous
 * response to a PurchaseFlowListener. Any other type does nothing.
 */
package app.premium;

import android.os.Bundle;
import android.util.Log;

import app.imagecompressor.BillingClientHelper;
import app.imagecompressor.AppContextHolder;
import app.imagecompressor.PurchaseFlowListener;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvirel.image_compressor.models.PremiumPackItem;
import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity;
import com.velvirel.image_compressor.ui.premiumApp.viewmodel.PremiumAppViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.android.billingclient.api.SkuDetailsParams;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PurchaseRunnable implements Runnable {
    /**
     * 0 selects the offline path and 1 the purchase path; InternetCheckCoroutine sets it from the
     * ping result.
     */
    public final int type;
    public final PremiumAppActivity activity;

    public PurchaseRunnable(PremiumAppActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                PremiumAppActivity activity = this.activity;
                // checkNotNullParameter throws NullPointerException if the activity reference is
                // null.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Shows the error first, then logs the event, then launches
                // InternetRequiredCoroutine on the IO dispatcher.
                activity.showPurchaseDialog();
                // The analytics instance is taken from the context held by the view model's event
                // helper.
                AppContextHolder firebaseEventHelper = activity.getViewModel().getFirebaseEventHelper();
                Bundle bundle = new Bundle();
                // The same string serves as the event name and as its single boolean parameter.
                bundle.putBoolean("internetErrorWhilePurchasing", true);
                FirebaseAnalytics.getInstance(firebaseEventHelper.context).logEvent("internetErrorWhilePurchasing", bundle);
                BuildersKt.launch(activity.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InternetRequiredCoroutine(activity));
                return;
            }
            case 1: {
                PremiumAppActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PremiumPackItem premiumPackItem = activity.getAdapter().getSelectedItem();
                // With no pack selected, the purchase path ends without logging or querying
                // anything.
                if (premiumPackItem != null) {
                    PremiumAppViewModel premiumAppViewModel = activity.getViewModel();
                    Objects.requireNonNull(premiumAppViewModel);
                    AppContextHolder firebaseEventHelper = premiumAppViewModel.getFirebaseEventHelper();
                    Bundle bundle = new Bundle();
                    // The event carries the pack id, which is also used as the SKU id below.
                    bundle.putString("initPurchaseFlow", premiumPackItem.getId());
                    FirebaseAnalytics.getInstance(firebaseEventHelper.context).logEvent("initPurchaseFlow", bundle);
                    Log.e("PremiumAppActivity", Intrinsics.stringPlus("initPurchaseFlow: with : ", premiumPackItem.getId()));
                    BillingClientHelper billingClientHelper = activity.getBillingHelper();
                    String skuId = premiumPackItem.getId();
                    Objects.requireNonNull(billingClientHelper);
                    Intrinsics.checkNotNullParameter(skuId, "skuId");
                    Log.e("BillingClientHelper", Intrinsics.stringPlus("startPurchaseFlow: skuId : ", skuId));
                    List sku = CollectionsKt.listOf(skuId);
                    // The query is for one SKU: the single-element list is copied into an
                    // ArrayList before being set on the builder.
                    List<String> list = new ArrayList(sku);
                    String skuDetailsType = billingClientHelper.getSkuType(skuId);
                    com.android.billingclient.api.BillingClient billingClient = billingClientHelper.billingClient;
                    SkuDetailsParams.Builder skuDetails = SkuDetailsParams.newBuilder();
                    skuDetails.setType(skuDetailsType);
                    skuDetails.setSkusList(list);
                    // The query is asynchronous, so run returns before any details arrive; the
                    // response goes to a PurchaseFlowListener built with the helper and type 1.
                    billingClient.querySkuDetailsAsync(skuDetails.build(), new PurchaseFlowListener(billingClientHelper, 1));

                }
                return;
            }
        }

    }
}
