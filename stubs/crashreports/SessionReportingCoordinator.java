// Stand-in: Crashlytics SessionReportingCoordinator (compile-only: the report persistence it holds).
package crashreports;

import report.files.CrashlyticsReportPersistence;

public class SessionReportingCoordinator {
    public CrashlyticsReportPersistence reportStore;
}
