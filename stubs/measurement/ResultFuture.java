// Stand-in: measurement result receiver (compile-only; no measurement service here).
package measurement;

import android.os.Bundle;

public final class ResultFuture {
    public Bundle get(long timeoutMillis) { return null; }

    public String getString(long timeoutMillis) { return null; }

    public static <T> T cast(Bundle bundle, Class<T> type) { return null; }
}
