// Stand-in: data-transport CCT LogResponse parser (compile-only; no upload runs on this host).
package logrequests;

import java.io.Reader;

public final class JsonParser {
    public static Object parse(Reader reader) { throw new UnsupportedOperationException("no upload backend"); }
}
