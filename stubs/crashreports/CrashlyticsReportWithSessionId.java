// Stand-in: Crashlytics CrashlyticsReportWithSessionId (compile-only).
package crashreports;

public abstract class CrashlyticsReportWithSessionId {
    public abstract String getSessionId();
}
