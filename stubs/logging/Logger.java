// Stand-in: data-transport Logging helper, writing to android.util.Log.
package logging;

import android.util.Log;

/**
 * No tag prefix or isLoggable check here.
 */
public final class Logger {
    public static void debugFormat(String tag, String format, Object arg) { Log.d(tag, String.format(format, arg)); }

    public static void debug(String tag, String message) { Log.d(tag, message); }

    public static void error(String tag, String message, Throwable th) { Log.e(tag, message, th); }
}
