// Stand-in: data-transport SynchronizationGuard and its CriticalSection (compile-only).
package guard;

public interface SynchronizationGuard {
    Object runCriticalSection(CriticalSection work);

    interface CriticalSection {
        Object execute();
    }
}
