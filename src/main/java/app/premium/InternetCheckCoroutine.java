/*
 * Checks network reachability inside a coroutine and hands the outcome to the purchase flow on the
 * UI thread. The check runs a single ping as a shell process and treats exit status 0 as online,
 * while any exception counts as offline. Either outcome posts a PurchaseRunnable to the activity,
 * with type 1 when online and 0 when offline.
 */
package app.premium;


import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Objects;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity$initPurchaseFlow$1", f = "PremiumAppActivity.kt", l = {}, m = "invokeSuspend")
public final class InternetCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PremiumAppActivity activity;

    public InternetCheckCoroutine(PremiumAppActivity activity, Continuation<? super InternetCheckCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new InternetCheckCoroutine(this.activity, (Continuation) completion);
    }

    // Builds a fresh coroutine bound to the same activity and runs its body directly on the
    // calling thread, so the blocking ping runs wherever the coroutine was launched; the result is
    // always Unit.
    @Override
    public Object invoke(Object value, Object completion) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) completion;
        InternetCheckCoroutine coroutine = new InternetCheckCoroutine(this.activity, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean connected = false;
        Objects.requireNonNull(this.activity);
        // Reachability check: a single ping must succeed
        try {
            // waitFor blocks this thread until the ping process exits; a process that cannot start
            // or an interrupted wait lands in the catch and leaves connected false.
            int exitValue = Runtime.getRuntime().exec("ping -c 1 google.com").waitFor();
            connected = exitValue == 0;
        } catch (Exception ignored) { }
        if(connected){
            PremiumAppActivity activity = this.activity;
            activity.runOnUiThread(new PurchaseRunnable(activity, 1));
        } else {
            PremiumAppActivity activity = this.activity;
            activity.runOnUiThread(new PurchaseRunnable(activity, 0));
        }
        return Unit.INSTANCE;
    }
}
