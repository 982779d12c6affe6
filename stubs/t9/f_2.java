// Stand-in: R8 name for kotlin.collections.EmptyList (m = INSTANCE).
package t9;

public final class f_2 {
    public static final java.util.List<?> m = kotlin.collections.CollectionsKt.emptyList();
}
