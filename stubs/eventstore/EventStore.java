// Stand-in: data-transport EventStore with its cursor Transform and event Metadata (compile-only).
package eventstore;

import contexts.SendContext;

public interface EventStore {
    Iterable<SendContext> loadActiveContexts();

    interface Transform {
        Object process(Object value);
    }

    final class Metadata {
        public Metadata(String key, String value, Object unused) {
        }
    }
}
