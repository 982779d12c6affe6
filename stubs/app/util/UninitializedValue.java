// Stand-in: kotlin.UNINITIALIZED_VALUE (internal in kotlin).
package app.util;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();
}
