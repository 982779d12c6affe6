package report.files;

import java.io.File;
import java.util.Comparator;

/**
 * Compares report files by name.
 */

public final class FileNameComparator implements Comparator<File> {

    public static final FileNameComparator BY_NAME_DESC = new FileNameComparator(0);
    public static final FileNameComparator BY_SESSION_ID = new FileNameComparator(1);

    public final int order;

    public FileNameComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(File file1, File file2) {
        switch (order) {
            // Sorts by full name in descending lexicographic order.
            case 0: return file2.getName().compareTo(file1.getName());
            default: {
                // Only the first EVENT_NAME_LENGTH characters are compared, so names sharing that
                // prefix compare equal. A name shorter than the prefix length throws
                // StringIndexOutOfBoundsException.
                int prefixLength = CrashlyticsReportPersistence.EVENT_NAME_LENGTH;
                return file1.getName().substring(0, prefixLength).compareTo(file2.getName().substring(0, prefixLength));
            }
        }
    }

}
