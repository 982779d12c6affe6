// Stand-in: data-transport SynchronizationGuard and its CriticalSection (compile-only).
package guard;

public interface LockGuard {
    interface GuardedWork {
        Object getResult();
    }
}
