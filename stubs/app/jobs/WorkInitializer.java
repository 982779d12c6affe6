// Stand-in: data-transport WorkInitializer (compile-only: the store and scheduler it holds).
package app.jobs;

import eventstore.EventStore;

public abstract class WorkInitializer {
    public EventStore eventStore;
    public WorkScheduler scheduler;
}
