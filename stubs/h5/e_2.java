// Stand-in: R8 name for kotlin.jvm.internal.Intrinsics.
package h5;

import kotlin.jvm.internal.Intrinsics;

public final class e_2 {
    public static boolean b(Object a, Object b) { return Intrinsics.areEqual(a, b); }
    public static void d(Object o) { Intrinsics.checkNotNull(o); }
    public static void f(Object o, String s) { Intrinsics.checkNotNullExpressionValue(o, s); }
    public static void h(Object o, String s) { Intrinsics.checkNotNullParameter(o, s); }
    public static String m(String s, Object o) { return Intrinsics.stringPlus(s, o); }
    public static void n(String s) { Intrinsics.throwUninitializedPropertyAccessException(s); }
}
