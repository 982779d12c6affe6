// Stand-in: R8 name for kotlinx.coroutines.internal.ThreadContextKt (c = updateThreadContext, a = restoreThreadContext);
// the alias contexts hold no thread elements.
package coroutines.context;

public final class q_2 {
    public static Object c(coroutines.context2.f_2 context, Object countOrElement) { return null; }

    public static void a(coroutines.context2.f_2 context, Object oldState) {}
}
