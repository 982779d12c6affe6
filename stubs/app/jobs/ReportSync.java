// Stand-in: data-transport WorkInitializer (compile-only: the store and scheduler it holds).
package app.jobs;

import contexts.SendContext;
import eventstore.EventStore;

public abstract class ReportSync {
    public EventStore eventStore;
    public Scheduler scheduler;

    public interface Scheduler {
        void schedule(SendContext context, int attempt);
    }
}
