// Stand-in: R8 name for kotlin.collections.CollectionsKt (p = sortWith).
package t9;

public final class d_2 {
    public static <T> void p(java.util.List<T> list, java.util.Comparator<? super T> comparator) { kotlin.collections.CollectionsKt.sortWith(list, comparator); }
}
