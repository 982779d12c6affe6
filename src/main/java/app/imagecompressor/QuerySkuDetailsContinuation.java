/*
 * Saved state for BillingClientHelper.querySkuDetails across its suspension points, held in
 * skuList, skuType, isSubscription, result and label. When resumed, invokeSuspend stores the
 * resume value in response and calls querySkuDetails again with null and false arguments. Because
 * of those placeholder arguments, querySkuDetails has to take its inputs from these fields.
 */
package app.imagecompressor;

import coroutines.context2.Continuation;
import coroutines.internal.ContinuationImpl;
import coroutines.internal.DebugMetadata;

@DebugMetadata(c="com.velvirel.image_compressor.helpers.BillingClientHelper", f="BillingClientHelper.kt", l={95, 106}, m="querySkuDetails")
public final class QuerySkuDetailsContinuation extends ContinuationImpl {
    public Object skuList;
    public Object skuType;
    public Object result;
    public boolean isSubscription;
    public Object response;
    public int label;
    public final BillingClientHelper helper;

    public QuerySkuDetailsContinuation(BillingClientHelper billingClientHelper, Continuation<? super QuerySkuDetailsContinuation> continuation) {
        super((Continuation) continuation);
        this.helper = billingClientHelper;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.response = object;
        // The sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.helper.querySkuDetails(null, null, false, this);
    }
}
