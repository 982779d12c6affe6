// Stand-in: data-transport CctTransportBackend with its HttpRequest/HttpResponse (compile-only).
package app.crashreport;

import encoding.DataEncoder;
import java.net.URL;
import logrequests.BatchedLogRequest;

public abstract class CctTransportBackend {
    public int readTimeout;
    public DataEncoder encoder;

    public static final class HttpRequest {
        public URL url;
        public String apiKey;
        public BatchedLogRequest requestBody;
    }

    public static final class HttpResponse {
        /**
         * Stores none of its arguments; Play's data-transport HttpResponse keeps them.
         */
        public HttpResponse(int code, URL redirect, long waitMillis) {
        }
    }
}
