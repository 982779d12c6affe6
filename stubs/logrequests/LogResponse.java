// Stand-in: data-transport CCT LogResponse and its JSON parser (compile-only; no upload runs on this host).
package logrequests;

import java.io.Reader;

public abstract class LogResponse {
    public long waitMillis;

    public static LogResponse fromJson(Reader reader) { throw new UnsupportedOperationException("no upload backend"); }
}
