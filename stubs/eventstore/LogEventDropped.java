// Stand-in: data-transport ClientMetrics' LogEventDropped with its Reason enum (compile-only).
package eventstore;

public final class LogEventDropped {
    public enum Reason { INVALID_PAYLOD }
}
