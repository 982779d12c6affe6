// Stand-in: alias name for kotlin.ResultKt.throwOnFailure.
package util;

public final class Checks {
    public static void throwOnFailure(Object o) { kotlin.ResultKt.throwOnFailure(o); }
}
