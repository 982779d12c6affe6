// Stand-in: Crashlytics StaticSessionData (compile-only).
package crashreports;

public abstract class StaticSessionData {
}
