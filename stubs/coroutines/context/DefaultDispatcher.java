// Stand-in: alias name for kotlinx.coroutines.scheduling.DefaultScheduler (= Dispatchers.Default).
package coroutines.context;

public final class DefaultDispatcher {
    public static final kotlinx.coroutines.CoroutineDispatcher INSTANCE = kotlinx.coroutines.Dispatchers.getDefault();
}
