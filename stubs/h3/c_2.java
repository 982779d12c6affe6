// Stand-in: R8 name for data-transport ClientMetrics' LogEventDropped with its Reason enum (compile-only).
package h3;

public final class c_2 {
    public enum a_2 { INVALID_PAYLOD }
}
