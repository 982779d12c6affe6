/*
 * This is a suspend lambda over a CoroutineScope, so it can be passed to launch. invoke ignores
 * the scope. process hands each purchase whose signature verifies to handlePurchase, one at a time
 * in list order.
 */
package app.imagecompressor

import android.util.Log

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

class PurchasesUpdatedCoroutine(
    private val purchases: List<Purchase>,
    private val helper: BillingClientHelper
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = process()

    suspend fun process() {
        Log.e("BillingClientHelper", "purchaseUpdateListener response OK and purchases : $purchases")
            purchases.forEach { purchase ->
                if (helper.verifySignature(purchase.originalJson, purchase.signature)) {
                    helper.handlePurchase(purchase)
                }
            }
    }
}
