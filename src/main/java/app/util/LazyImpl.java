/*
 * Computes a value on first request and caches it with double-checked locking: getValue reads the
 * volatile field without a lock, and only while it still holds the uninitialized sentinel does it
 * lock, recheck, run the initializer and store the result.
 */
package app.util;

import java.io.Serializable;
import java.util.Objects;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class LazyImpl<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    public volatile Object value;
    public final Object lock;

    public LazyImpl(Function0 initializer, Object lock, int mask) {
        this.initializer = initializer;
        value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = this;
    }

    @Override
    public String toString() {
        // The sentinel is checked first, so toString never triggers initialization.
        return value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    @Override
    public T getValue() {
        Object cached = this.value;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (cached != uninitialized) {
            return (T) cached;
        }
        Object result;
        synchronized (lock) {
            result = this.value;
            // This second check stops two threads that both saw the sentinel from each running the
            // initializer; clearing the initializer after storing the value releases whatever it
            // captured.
            if (result == uninitialized) {
                Function0<? extends T> initializer = this.initializer;
                Objects.requireNonNull(initializer);
                result = initializer.invoke();
                this.value = result;
                this.initializer = null;
            }
        }
        return (T) result;
    }
}
