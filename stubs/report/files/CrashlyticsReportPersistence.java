// Stand-in: Crashlytics report persistence: its report folders, file listing helpers and event file name length ("event" + 10 digits).
package report.files;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CrashlyticsReportPersistence {
    public static final int EVENT_NAME_LENGTH = 15;

    public File reportsDir;
    public File priorityReportsDir;
    public File nativeReportsDir;

    public static List<File> filesIn(File dir, FilenameFilter filter) {
        File[] files = dir == null ? null : dir.listFiles(filter);
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    @SafeVarargs
    public static List<File> concat(List<File>... lists) {
        List<File> all = new ArrayList<>();
        for (List<File> list : lists) all.addAll(list);
        return all;
    }
}
