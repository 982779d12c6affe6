// Stand-in: alias name for kotlin.LazyKt.
package lazyinit;

public final class LazyKt {
    public static <T> kotlin.Lazy<T> lazy(kotlin.jvm.functions.Function0<? extends T> initializer) { return kotlin.LazyKt.lazy(initializer); }
}
