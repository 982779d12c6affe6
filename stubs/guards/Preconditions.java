// Stand-in: alias name for kotlin.ResultKt.throwOnFailure.
package guards;

public final class Preconditions {
    public static void throwOnFailure(Object o) { kotlin.ResultKt.throwOnFailure(o); }
}
