// Stand-in: data-transport's EventStore clean-up as a critical section (compile-only).
package eventstore;

import guard.SynchronizationGuard;

public final class EventStoreCleanUp implements SynchronizationGuard.CriticalSection {
    public EventStoreCleanUp(EventStore store) {
    }

    @Override public Object execute() { return null; }
}
