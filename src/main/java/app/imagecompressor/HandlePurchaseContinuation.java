/*
 * Saved state for BillingClientHelper.handlePurchase across its suspensions, with label tracking
 * progress and purchase and result kept alongside it. When resumed, invokeSuspend records the
 * resume value in savedState and calls handlePurchase again with this continuation. Because the
 * purchase argument on that call is null, handlePurchase has to take its inputs from these fields.
 */
package app.imagecompressor;

import coroutines.context2.Continuation;
import coroutines.internal.ContinuationImpl;
import coroutines.internal.DebugMetadata;

@DebugMetadata(c="com.velvirel.image_compressor.helpers.BillingClientHelper", f="BillingClientHelper.kt", l={162, 173}, m="handlePurchase")
public final class HandlePurchaseContinuation extends ContinuationImpl {
    public Object purchase;
    public Object result;
    public Object savedState;
    public int label;
    public final BillingClientHelper helper;

    public HandlePurchaseContinuation(BillingClientHelper billingClientHelper, Continuation<? super HandlePurchaseContinuation> continuation) {
        super((Continuation) continuation);
        this.helper = billingClientHelper;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.savedState = object;
        // The sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.helper.handlePurchase(null, this);
    }
}
