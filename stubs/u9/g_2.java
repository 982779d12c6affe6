// Stand-in: R8 name for kotlin.coroutines.EmptyCoroutineContext.
package u9;

public final class g_2 implements f_2 {
    public static final g_2 m = new g_2();
}
