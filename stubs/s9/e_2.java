// Stand-in: R8 name for kotlin.SynchronizedLazyImpl: hands on to kotlin.LazyKt.lazy.
package s9;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class e_2<T> implements Lazy<T> {
    private final kotlin.Lazy<T> lazy;

    /**
     * Ignores lock and mask; Kotlin's SynchronizedLazyImpl synchronizes on a given lock.
     */
    public e_2(Function0<? extends T> initializer, Object lock, int mask) { lazy = kotlin.LazyKt.lazy(initializer); }

    public T getValue() { return lazy.getValue(); }

    public boolean isInitialized() { return lazy.isInitialized(); }

    public String toString() { return lazy.toString(); }
}
