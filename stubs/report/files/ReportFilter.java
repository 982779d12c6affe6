// Stand-in: Crashlytics filter for one session's report files.
package report.files;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFilter implements FilenameFilter {
    private final String sessionId;

    public ReportFilter(String sessionId) { this.sessionId = sessionId; }

    @Override public boolean accept(File dir, String name) { return name.startsWith(sessionId); }
}
