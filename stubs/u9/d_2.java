// Stand-in: R8 name for kotlin.coroutines.Continuation (d = getContext, m = resumeWith).
package u9;

public interface d_2<T> extends kotlin.coroutines.Continuation<T> {
    default f_2 d() { return g_2.m; }

    default void m(Object result) { resumeWith(result); }
}
