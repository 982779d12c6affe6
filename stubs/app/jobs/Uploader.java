// Stand-in: data-transport Uploader (compile-only: the fields and call the jobs use).
package app.jobs;

import android.content.Context;
import contexts.TransportContext;
import eventstore.EventStore;
import eventstore.LogEventDropped;
import guard.SynchronizationGuard;

public abstract class Uploader {
    public Context context;
    public EventStore eventStore;
    public WorkScheduler workScheduler;
    public SynchronizationGuard guard;
    public Clock clock;
    public ClientHealthMetricsStore clientHealthMetricsStore;

    /**
     * Abstract here, unlike the library's Uploader, whose own code performs this upload step.
     */
    public abstract void logAndUpdateState(TransportContext context, int attempt);

    public interface Clock { long getTime(); }

    public interface ClientHealthMetricsStore { void recordLogEventDropped(int count, LogEventDropped.Reason reason, String logSource); }
}
