// Stand-in: Play Billing ktx suspend extensions (querySkuDetails, acknowledgePurchase, consumePurchase) over the stand-in client.
package com.android.billingclient.api

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

/**
 * Returns OK at once without suspending, unlike Play Billing's ktx call.
 */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    SkuDetailsResult(billing.BillingResult(0, ""), skuDetails(params))

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult = acknowledge(params)

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    ConsumeResult(consume(params), params.purchaseToken)
