// Stand-in: data-transport EventStore with its cursor Transform and event Metadata (compile-only).
package eventstore;

import contexts.TransportContext;

/**
 * Lacks persist, cleanUp and getNextCallTime of data-transport's EventStore.
 */
public interface EventStore {
    Iterable<TransportContext> loadActiveContexts();

    void recordFailure(Iterable events);

    void recordNextCallTime(TransportContext context, long time);

    void recordSuccess(Iterable events);

    Object hasPendingEventsFor(TransportContext context);

    Object loadBatch(TransportContext context);

    interface Transform {
        Object process(Object value);
    }

    final class Metadata {
        public Metadata(String key, String value, Object unused) {
        }
    }
}
