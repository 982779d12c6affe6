// Stand-in: alias name for kotlinx.coroutines.BuildersKt.launch (see b9.d_2.h).
package coroutines;

public final class CoroutineLaunchers {
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, Object context, Object start, Object block, int mask, Object marker) {
        return b9.d_2.h(scope, context, start, block, mask, marker);
    }
}
