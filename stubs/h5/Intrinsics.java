// Stand-in: alias name for kotlin.jvm.internal.Intrinsics.
package h5;

public final class Intrinsics {
    public static void checkNotNull(Object o) { kotlin.jvm.internal.Intrinsics.checkNotNull(o); }
    public static void checkNotNullExpressionValue(Object o, String s) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, s); }
    public static void checkNotNullParameter(Object o, String s) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, s); }
    public static void throwUninitializedPropertyAccessException(String s) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(s); }
}
