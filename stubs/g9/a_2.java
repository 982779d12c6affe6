// Stand-in: R8 name for kotlin.ResultKt (l = throwOnFailure, f = createFailure), ComparisonsKt.compareValues (d),
// dagger.hilt.internal.Preconditions.checkState (c) and IntrinsicsKt createCoroutineUnintercepted (e) / intercepted (i).
package g9;

public final class a_2 {
    public static void l(Object result) { kotlin.ResultKt.throwOnFailure(result); }

    public static Object f(Throwable t) { return kotlin.ResultKt.createFailure(t); }

    public static void c(boolean b, String message, Object... args) { dagger.hilt.internal.Preconditions.checkState(b, message, args); }

    public static int d(Comparable a, Comparable b) { return kotlin.comparisons.ComparisonsKt.compareValues(a, b); }

    /** The app's R8 blocks run their body in e(receiver, completion), so the coroutine is a call of it. */
    public static u9.d_2<Object> e(functions.p_2 block, Object receiver, u9.d_2 completion) {
        return new w9.a_2(completion) {
            public Object g(Object o) { return block.e(receiver, completion); }
        };
    }

    public static u9.d_2<Object> i(u9.d_2<Object> continuation) { return continuation; }
}
