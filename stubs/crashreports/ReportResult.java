// Stand-in: Crashlytics CrashlyticsReportWithSessionId (compile-only).
package crashreports;

public interface ReportResult {
    String getSessionId();
}
