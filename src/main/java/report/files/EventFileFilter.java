/*
 * Accepts a file when its bare name, ignoring the directory, starts with the case-sensitive prefix
 * "event"; INSTANCE is a shared filter.
 */
package report.files;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts event files.
 */

public final class EventFileFilter implements FilenameFilter {

    public static final EventFileFilter INSTANCE = new EventFileFilter();

    @Override
    public final boolean accept(File file, String name) {
        return name.startsWith("event");
    }

}
