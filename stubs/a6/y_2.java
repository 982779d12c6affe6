// Stand-in: R8 name for Crashlytics report-with-session-id (compile-only).
package a6;

public abstract class y_2 {
}
