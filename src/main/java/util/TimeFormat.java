package util;

import java.util.Locale;

/** Formats a countdown part (hours, minutes or seconds) with at least two digits, e.g. 5 gives "05". */
public final class TimeFormat {
    public static String format(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
