// Stand-in: alias name for kotlin.ResultKt.throwOnFailure.
package results;

public final class ResultChecks {
    public static void throwOnFailure(Object o) { kotlin.ResultKt.throwOnFailure(o); }
}
