// Stand-in: R8 name for kotlin.collections.ArrayAsCollection.
package t9;

public final class a_2<T> extends java.util.ArrayList<T> {
    public a_2(T[] values, boolean isVarargs) { super(kotlin.collections.ArraysKt.asList(values)); }
}
