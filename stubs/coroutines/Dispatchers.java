// Stand-in: alias name for kotlinx.coroutines.Dispatchers (io = IO).
package coroutines;

public final class Dispatchers {
    public static final kotlinx.coroutines.CoroutineDispatcher io = kotlinx.coroutines.Dispatchers.getIO();
}
