// Stand-in: R8 name for data-transport SynchronizationGuard (e = runCriticalSection; a_2 = CriticalSection).
package l3;

public interface b_2 {
    Object e(a_2 work);

    interface a_2 {
        Object d();
    }
}
