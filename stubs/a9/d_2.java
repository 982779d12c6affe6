// Stand-in: R8 name for kotlinx startUndispatchedOrReturn (f).
package a9;

public final class d_2 {
    public static Object f(ja.a_2 coroutine, Object receiver, functions.p_2 block) { return block.e(receiver, coroutine); }
}
