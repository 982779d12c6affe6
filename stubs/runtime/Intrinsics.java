// Stand-in: alias name for kotlin.jvm.internal.Intrinsics (f = checkNotNullExpressionValue).
package runtime;

public final class Intrinsics {
    public static void checkNotNullExpressionValue(Object o, String s) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, s); }
    public static void checkNotNullParameter(Object o, String s) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, s); }
    public static void f(Object o, String s) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, s); }
    public static String stringPlus(String s, Object o) { return kotlin.jvm.internal.Intrinsics.stringPlus(s, o); }
}
