// Stand-in: R8 name for kotlin.ResultKt.throwOnFailure (l, for the Kotlin copies, which cannot call it) and
// IntrinsicsKt createCoroutineUnintercepted (e) / intercepted (i).
package g9;

public final class a_2 {
    public static void l(Object result) { kotlin.ResultKt.throwOnFailure(result); }

    /** The app's R8 blocks run their body in e(receiver, completion), so the coroutine is a call of it. */
    public static u9.d_2<Object> e(functions.p_2 block, Object receiver, u9.d_2 completion) {
        return new w9.a_2(completion) {
            public Object g(Object o) { return block.e(receiver, completion); }
        };
    }

    public static u9.d_2<Object> i(u9.d_2<Object> continuation) { return continuation; }
}
