// Stand-in: alias name for dagger.internal.Preconditions.checkNotNull.
package checks;

public final class NullChecks {
    public static <T> T requireNotNull(T o, String s) { return dagger.internal.Preconditions.checkNotNull(o, s); }
}
