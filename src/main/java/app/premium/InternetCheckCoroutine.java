package app.premium;

import functions.p_2;

import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity;

import ja.a0_2;

import java.util.Objects;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Coroutine body for initPurchaseFlow: it checks connectivity, then posts the outcome to the UI
 * thread.
 */
@w9.e_2(c = "com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity$initPurchaseFlow$1", f = "PremiumAppActivity.kt", l = {}, m = "invokeSuspend")
public final class InternetCheckCoroutine extends w9.h_2 implements p_2 {

    public final PremiumAppActivity activity;

    public InternetCheckCoroutine(PremiumAppActivity activity, u9.d_2<? super InternetCheckCoroutine> completion) {
        super(2, (u9.d_2) completion);
        this.activity = activity;
    }

    @Override
    public final u9.d_2<Unit> a(Object value, u9.d_2<?> completion) {
        return (u9.d_2<Unit>) (u9.d_2) new InternetCheckCoroutine(this.activity, (u9.d_2) completion);
    }

    @Override
    public Object e(Object value, Object completion) {
        a0_2 scope = (a0_2) value;
        u9.d_2 continuation = (u9.d_2) completion;
        // Each call uses a fresh instance bound to the new continuation.
        InternetCheckCoroutine coroutine = new InternetCheckCoroutine(this.activity, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object result) {
        ResultKt.throwOnFailure(result);
        boolean connected = false;
        Objects.requireNonNull(this.activity);
        // Reachability check: a single ping must succeed
        try {
            // waitFor blocks this thread until ping exits; exit code 0 means a reply arrived.
            int exitValue = Runtime.getRuntime().exec("ping -c 1 google.com").waitFor();
            connected = exitValue == 0;
        } catch (Exception ignored) { }
        if(connected){
            PremiumAppActivity activity = this.activity;
            // runOnUiThread moves the UI work to the main thread; type 1 starts the purchase.
            activity.runOnUiThread(new PurchaseRunnable(activity, 1));
        } else {
            PremiumAppActivity activity = this.activity;
            activity.runOnUiThread(new PurchaseRunnable(activity, 0));
        }
        return Unit.INSTANCE;
    }
}
