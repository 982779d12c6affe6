// Stand-in: alias name for kotlin.jvm.internal.Intrinsics (checkParam/checkValue/throwUninitialized).
package checks;

public final class Intrinsics {
    public static boolean areEqual(Object a, Object b) { return kotlin.jvm.internal.Intrinsics.areEqual(a, b); }
    public static void checkNotNullExpressionValue(Object o, String s) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, s); }
    public static void checkNotNullParameter(Object o, String s) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, s); }
    public static void checkParam(Object o, String s) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, s); }
    public static void checkValue(Object o, String s) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, s); }
    public static String stringPlus(String s, Object o) { return kotlin.jvm.internal.Intrinsics.stringPlus(s, o); }
    public static void throwUninitialized(String s) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(s); }
}
