// Stand-in: Crashlytics SessionReportingCoordinator (compile-only: the report store it holds).
package crashreports;

import report.files.CrashReportStore;

public class CrashReportController {
    public CrashReportStore reportStore;
}
