// Stand-in: alias name for kotlin.coroutines.EmptyCoroutineContext.
package coroutines.context2;

public final class g_2 implements f_2 {
    public static final g_2 m = new g_2();
}
