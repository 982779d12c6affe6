// Stand-in: alias name for kotlin.ResultKt.throwOnFailure and dagger.hilt.internal.Preconditions.checkState.
package util;

public final class Checks {
    public static void throwOnFailure(Object o) { kotlin.ResultKt.throwOnFailure(o); }
    public static void checkState(boolean b, String s, Object... args) { dagger.hilt.internal.Preconditions.checkState(b, s, args); }
}
