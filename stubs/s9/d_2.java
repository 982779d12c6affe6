// Stand-in: R8 name for kotlin.Result (a = exceptionOrNull of a boxed result).
package s9;

public final class d_2 {
    public static Throwable a(Object result) { return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null; }
}
