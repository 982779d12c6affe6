// Stand-in: R8 name for kotlin ProgressionUtilKt.getProgressionLastElement (c) and kotlinx startUndispatchedOrReturn (f).
package a9;

public final class d_2 {
    public static int c(int start, int end, int step) { return kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, end, step); }

    public static Object f(ja.a_2 coroutine, Object receiver, functions.p_2 block) { return block.e(receiver, coroutine); }
}
