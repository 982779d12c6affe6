// Stand-in: alias name for kotlin.jvm.internal.Intrinsics (checkNotNullParameter/ExpressionValue).
package checks;

public final class RuntimeChecks {
    public static void checkParameter(Object o, String s) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, s); }
    public static void checkValue(Object o, String s) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, s); }
}
