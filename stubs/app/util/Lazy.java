// Stand-in: alias name for kotlin.Lazy (isInitialized defaults to true for the first commit's LazyImpl).
package app.util;

public interface Lazy<T> extends kotlin.Lazy<T> {
    default boolean isInitialized() { return true; }
}
