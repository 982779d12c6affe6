/*
 * Thin wrapper over android.util.Log that writes every message under one tag, with a shared static
 * instance for the crash-reporting code. Each method checks isLoggable before writing, so only the
 * debug and verbose calls depend on the platform's per-tag level setting.
 */
package app.crashlytics.nativebridge;

import android.util.Log;

public class CrashlyticsLogger {
    public static final CrashlyticsLogger logger = new CrashlyticsLogger("FirebaseCrashlytics");
    private final String tag;

    public CrashlyticsLogger(String tag) {
        this.tag = tag;
    }

    // Levels from INFO upwards are always logged
    public final boolean isLoggable(int level) {
        // WARN (5) and ERROR (6) skip the check, while DEBUG (3) and VERBOSE (2) go through it.
        return Log.INFO <= level || Log.isLoggable(tag, level);
    }

    public void error(String message) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, message, null);
        }
    }
    public void verbose(String message) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(tag, message, null);
        }
    }
    public void debug(String message) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, message, null);
        }
    }
    /**
     * Passes the throwable on so Log also prints its stack trace.
     */
    public void warnWithThrowable(String message, Throwable th) {
        if (isLoggable(Log.WARN)) {
            Log.w(tag, message, th);
        }
    }
    public void warn(String message) {
        if (isLoggable(Log.WARN)) {
            Log.w(tag, message, null);
        }
    }
}
