// Stand-in: R8 name for kotlin.coroutines.jvm.internal.CompletedContinuation.
package w9;

public final class b_2 implements u9.d_2<Object> {
    public static final b_2 m = new b_2();

    public kotlin.coroutines.CoroutineContext getContext() { throw new IllegalStateException("This continuation is already complete"); }

    public void resumeWith(Object result) { throw new IllegalStateException("This continuation is already complete"); }
}
