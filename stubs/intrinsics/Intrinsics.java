// Stand-in: alias name for kotlin.jvm.internal.Intrinsics.
package intrinsics;

public final class Intrinsics {
    public static boolean areEqual(Object a, Object b) { return kotlin.jvm.internal.Intrinsics.areEqual(a, b); }
    public static void checkNotNull(Object o) { kotlin.jvm.internal.Intrinsics.checkNotNull(o); }
    public static void checkNotNullExpressionValue(Object o, String s) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, s); }
    public static void checkNotNullParameter(Object o, String s) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, s); }
    public static void checkParameterIsNotNull(Object o, String s) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, s); }
    public static String stringPlus(String s, Object o) { return kotlin.jvm.internal.Intrinsics.stringPlus(s, o); }
    public static void throwUninitializedPropertyAccessException(String s) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(s); }
}
