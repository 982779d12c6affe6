// Stand-in: data-transport WorkScheduler (compile-only).
package app.jobs;

import contexts.TransportContext;

public interface WorkScheduler {
    void schedule(TransportContext context, int attempt);
}
