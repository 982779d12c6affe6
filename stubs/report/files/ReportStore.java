// Stand-in: Crashlytics report persistence constant for the event file name prefix ("event" + 10 digits).
package report.files;

public final class ReportStore {
    public static final int NAME_PREFIX_LENGTH = 15;
}
