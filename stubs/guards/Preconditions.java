// Stand-in: alias name for kotlin.ResultKt.throwOnFailure and dagger.hilt.internal.Preconditions.checkArgument.
package guards;

public final class Preconditions {
    public static void throwOnFailure(Object o) { kotlin.ResultKt.throwOnFailure(o); }
    public static void checkArgument(boolean b, String s, Object... args) { dagger.hilt.internal.Preconditions.checkArgument(b, s, args); }
}
