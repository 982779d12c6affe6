// Stand-in: alias name for kotlin.coroutines.CoroutineContext, as the first commit's copy of kotlinx launch reads it
// (its jobs run on the real kotlinx, see la.f_2); get finds nothing and plus keeps this context.
package coroutines.context2;

public interface f_2 {
    default <E> E get(Object key) { return null; }

    default f_2 plus(f_2 context) { return this; }
}
