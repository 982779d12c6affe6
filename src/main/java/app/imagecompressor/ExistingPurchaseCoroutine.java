/*
 * Coroutine body that starts loading the user's current purchases and hands them to the given
 * liveData holder. invokeSuspend creates an empty list and issues a subscription query on the
 * helper's billing client. The mode 0 PurchaseQueryCallback fills that list, chains the one-time
 * purchase query, and passes the list on at the end. The coroutine returns right after issuing the
 * query, so results arrive later through the billing callbacks, not as the coroutine's value.
 */
package app.imagecompressor;

import com.android.billingclient.api.Purchase;

import checks.Preconditions;

import app.util.Unit;

import functions.Function2;

import coroutines.context2.Continuation;
import coroutines.internal.DebugMetadata;
import coroutines.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c="com.velvirel.image_compressor.helpers.BillingClientHelper$getExistingPurchase$1", f="BillingClientHelper.kt", l={}, m="invokeSuspend")
public final class ExistingPurchaseCoroutine extends SuspendLambda implements Function2 {
    public final BillingClientHelper helper;
    public final androidx.lifecycle.p_2<List<Purchase>> liveData;

    @Override
    public Object invoke(Object object, Object object2) {
        Continuation continuation = (Continuation) object2;
        // Builds a fresh instance bound to the given continuation and runs its body at once,
        // ignoring the first argument.
        ExistingPurchaseCoroutine coroutine = new ExistingPurchaseCoroutine(this.helper, this.liveData, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The resume value is checked before any work starts.
        Preconditions.throwOnFailure(object);
        ArrayList arrayList = new ArrayList<>();
        this.helper.billingClient.queryPurchasesAsync("subs", new PurchaseQueryCallback(this.helper, arrayList, this.liveData, 0));
        return Unit.INSTANCE;
    }

    public ExistingPurchaseCoroutine(BillingClientHelper billingClientHelper, androidx.lifecycle.p_2<List<Purchase>> liveData, Continuation<? super ExistingPurchaseCoroutine> continuation) {
        // Arity 2 matches the two arguments invoke receives.
        super(2, (Continuation) continuation);
        this.helper = billingClientHelper;
        this.liveData = liveData;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        // Each start gets a new instance carrying the same helper and liveData.
        return (Continuation<Unit>) (Continuation) new ExistingPurchaseCoroutine(this.helper, this.liveData, (Continuation) continuation);
    }
}
