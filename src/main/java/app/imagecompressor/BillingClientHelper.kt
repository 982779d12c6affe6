/*
 * Wraps a Google Play BillingClient to list premium packs and to process purchases. getIAPPacks
 * launches an IO coroutine that calls querySkuDetails, which turns the store's product details
 * into PremiumPackItem objects through addSkuDetails. startConnection reports a successful setup
 * through the PurchaseCallback. Purchase updates go to PurchaseFlowListener, which is set on the
 * client. PurchasesUpdatedCoroutine calls verifySignature and then handlePurchase, which may
 * consume a purchase, acknowledges it and then notifies the callback.
 */
package app.imagecompressor

import android.app.Activity
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.querySkuDetails
import com.velvirel.image_compressor.R
import com.velvirel.image_compressor.common.constants.IAPType
import com.velvirel.image_compressor.models.PremiumPackItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.IOException

class BillingClientHelper(@JvmField val activity: Activity, @JvmField var listener: PurchaseCallback?) {

    /**
     * ioScope is public so that callers can run suspend work such as handlePurchase on it. Neither
     * scope is cancelled here, so launched jobs are not tied to the activity's lifetime.
     */
    @JvmField val ioScope = CoroutineScope(Dispatchers.IO)
    private val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * The LiveData is returned empty at once. Its single value arrives later through postValue
     * from the IO thread, after both query rounds, with the half-yearly pack marked as selected.
     */
    fun getIAPPacks(): LiveData<List<PremiumPackItem>> {
        val livePacks = MutableLiveData<List<PremiumPackItem>>()
            ioScope.launch {
                val productList = ArrayList<String>()
                productList.add("com.velvirel.imagecompressor_subs_monthly")
                productList.add("com.velvirel.imagecompressor_subs_half_yearly")
                productList.add("com.velvirel.imagecompressor_subs_yearly")
                productList.add("com.velvirel.imagecompressor_lifetime")
                // Passing true makes querySkuDetails also run the INAPP query, so the lifetime
                // product can appear next to the subscriptions.
                val subsList = querySkuDetails(productList, IAPType.HALF_YEARLY, true)
                livePacks.postValue(subsList)
            }
        return livePacks
    }

    /**
     * enablePendingPurchases must be called before build. PurchaseFlowListener receives purchase
     * updates and holds a reference back to this helper.
     */
    @JvmField var billingClient: BillingClient = BillingClient.newBuilder(activity)
        .setListener(PurchaseFlowListener(this, 0))
        .enablePendingPurchases()
        .build()

    /**
     * Both queries append to one list, and addSkuDetails re-sorts it after each round, so the
     * final list is in position order. A null details list adds nothing. When isSubscription is
     * false, only the SUBS query runs.
     */
    suspend fun querySkuDetails(
        skuList: MutableList<String>,
        iapType: IAPType,
        isSubscription: Boolean
    ): List<PremiumPackItem> {
        Log.e("BillingClientHelper", "querySkuDetails: called")
        val subsSkuDetailsResult = billingClient.querySkuDetails(
            SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.SUBS)
                .build()
        )
        val subsSkuDetails = subsSkuDetailsResult.skuDetailsList
        val listPacks = ArrayList<PremiumPackItem>()
        Log.e("BillingClientHelper", "querySkuDetails: skuDetailList : $subsSkuDetails")
        subsSkuDetails?.let { addSkuDetails(it, listPacks, iapType) }

        if (!isSubscription) {
            return listPacks
        } else {
            val inAppSkuDetailsResult = billingClient.querySkuDetails(
                SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build()
            )
            val inAppSkuDetails = inAppSkuDetailsResult.skuDetailsList
            inAppSkuDetails?.let { addSkuDetails(it, listPacks, iapType) }
            return listPacks
        }
    }

    fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Response code 0 is BillingResponseCode.OK. Any other result, and any disconnect,
                // reaches no callback.
                if (billingResult.responseCode == 0) {
                    Log.e("BillingClientHelper", "onBillingSetupFinished: called")
                    listener?.onSetupFinished()
                }
            }
            override fun onBillingServiceDisconnected() {

            }
        })
    }


    /**
     * Each product ID maps to a duration label, an IAPType, a display position and an offer
     * percentage. For example, the yearly ID gives position 4 and 75 percent. An unknown ID gives
     * an empty label, NONE, position -1 and offer -1, so it sorts first. The three-month ID has a
     * label, position 2 and offer 20, but its type is NONE.
     */
    private fun addSkuDetails(
        skuList: List<SkuDetails>,
        listSKU: ArrayList<PremiumPackItem>,
        iapType: IAPType
    ) {
        for (skuDetail in skuList) {
            val skuId = skuDetail.sku
            val subsPrice = skuDetail.price
            val subsDuration = when (skuId) {
                "com.velvirel.imagecompressor_subs_monthly" -> activity.getString(R.string.monthly_subs_time)
                "com.velvirel.imagecompressor_subs_yearly" -> activity.getString(R.string.yearly_subs_time)
                "com.velvirel.imagecompressor_lifetime" -> activity.getString(R.string.lifetime_subs_time)
                "com.velvirel.imagecompressor_subs_half_yearly" -> activity.getString(R.string.half_yearly_subs_time)
                "com.velvirel.imagecompressor_subs_3_months" -> activity.getString(R.string.three_months_subs_time)
                else -> ""
            }

            val skuTitle = skuDetail.title
            val type = when (skuId) {
                "com.velvirel.imagecompressor_subs_monthly" -> IAPType.MONTHLY
                "com.velvirel.imagecompressor_subs_yearly" -> IAPType.YEARLY
                "com.velvirel.imagecompressor_lifetime" -> IAPType.LIFE_TIME
                "com.velvirel.imagecompressor_subs_half_yearly" -> IAPType.HALF_YEARLY
                else -> IAPType.NONE
            }

            val position = when (skuId) {
                "com.velvirel.imagecompressor_subs_monthly" -> 1
                "com.velvirel.imagecompressor_subs_yearly" -> 4
                "com.velvirel.imagecompressor_lifetime" -> 5
                "com.velvirel.imagecompressor_subs_half_yearly" -> 3
                "com.velvirel.imagecompressor_subs_3_months" -> 2
                else -> -1
            }

            val offerPercentage = when (skuId) {
                "com.velvirel.imagecompressor_subs_monthly" -> 0
                "com.velvirel.imagecompressor_subs_yearly" -> 75
                "com.velvirel.imagecompressor_lifetime" -> 90
                "com.velvirel.imagecompressor_subs_half_yearly" -> 50
                "com.velvirel.imagecompressor_subs_3_months" -> 20
                else -> -1
            }

            // Only a pack whose type equals the requested iapType is selected. For example,
            // HALF_YEARLY from getIAPPacks selects only the half-yearly pack.
            val selected = type == iapType

            listSKU.add(
                PremiumPackItem(
                    skuId,
                    skuTitle,
                    subsDuration,
                    subsPrice,
                    type,
                    selected,
                    position,
                    false,
                    offerPercentage
                )
            )
        }
        // The sort also covers items added in earlier rounds. For example, monthly(1), lifetime(5)
        // and half-yearly(3) end up ordered 1, 3, 5.
        if (listSKU.size > 1) {
            listSKU.sortWith(PremiumPackComparator())
        }
    }

    /**
     * The check throws if the key constant still contains the marker text. This exception escapes
     * to the caller rather than returning false. An IOException from Security.verifyPurchase
     * counts as a failed check.
     */
    fun verifySignature(signedData: String, signature: String): Boolean {
        if (BASE_64_ENCODED_PUBLIC_KEY.indexOf("CONSTRUCT_YOUR") >= 0) {
            throw RuntimeException("Please update your app's public key at: "
                    + "BASE_64_ENCODED_PUBLIC_KEY")
        }
        return try {
            Security.verifyPurchase(BASE_64_ENCODED_PUBLIC_KEY, signedData, signature)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Only the first SKU decides whether the purchase is consumed, and the consume result is only
     * logged. Acknowledgement runs for purchased, unacknowledged purchases whatever the consume
     * outcome was. The callback fires without looking at ackResult.
     */
    suspend fun handlePurchase(purchase: Purchase) {

        if (purchase.skus.isNotEmpty()) {
            val sku = purchase.skus[0]
            val isSubs = getSkuType(sku) == BillingClient.SkuType.SUBS

            if (isSubs) {

                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                val consumeResult = billingClient.consumePurchase(consumeParams)
                Log.e("BillingClientHelper", "handlePurchase: consumeResult : $consumeResult")
            }
        }

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val ackPurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            val ackResult = billingClient.acknowledgePurchase(ackPurchaseParams)
            Log.e("BillingClientHelper", "handlePurchase: ackResult : $ackResult")
            listener?.onPurchaseAcknowledged(purchase)
        }
    }


    /**
     * Only the monthly, half-yearly and yearly IDs map to SUBS. Lifetime, three-month and any
     * unknown ID map to INAPP.
     */
    fun getSkuType(sku: String): String {
        return when (sku) {
            "com.velvirel.imagecompressor_subs_monthly", "com.velvirel.imagecompressor_subs_yearly", "com.velvirel.imagecompressor_subs_half_yearly" -> BillingClient.SkuType.SUBS
            else -> BillingClient.SkuType.INAPP
        }
    }

    /**
     * Orders items by ascending position. A null item throws NullPointerException because of the
     * !! operator.
     */
    class PremiumPackComparator : Comparator<PremiumPackItem> {
        override fun compare(o1: PremiumPackItem?, o2: PremiumPackItem?): Int {
            return o1!!.position.compareTo(o2!!.position)
        }
    }


    /**
     * onSetupFinished follows a successful connection, and onPurchaseAcknowledged follows an
     * acknowledge call.
     */
    interface PurchaseCallback {
        fun onSetupFinished()
        fun onPurchaseAcknowledged(purchase: Purchase)
        fun onError(error: Int)
    }

    companion object {
        private const val BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY"
    }


}
