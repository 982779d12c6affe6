// Stand-in: alias name for kotlinx.coroutines.Dispatchers (backgroundDispatcher = Default).
package app.dispatch;

public final class DispatcherHolder {
    public static final kotlinx.coroutines.CoroutineDispatcher backgroundDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
}
