// Stand-in: Play Core's logger (tag "PlayCore").
package playcore;

import android.util.Log;
import java.util.Locale;

public final class PlayCoreLogger {
    public final String prefix;

    public PlayCoreLogger(String prefix) { this.prefix = prefix; }

    public void log(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", format(prefix, message, args));
    }

    public static String format(String prefix, String message, Object[] args) {
        return "PlayCore " + prefix + " : " + (args.length > 0 ? String.format(Locale.US, message, args) : message);
    }
}
