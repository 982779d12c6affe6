// Stand-in: data-transport CctTransportBackend with its HttpRequest/HttpResponse (compile-only).
package app.crashreport;

import encoding.RequestEncoder;
import java.net.URL;
import logrequests.RequestBody;

public abstract class UploadBackend {
    public int readTimeout;
    public RequestEncoder encoder;

    public static final class UploadRequest {
        public URL url;
        public String apiKey;
        public RequestBody requestBody;
    }

    public static final class UploadResponse {
        public UploadResponse(int code, URL redirect, long waitMillis) {
        }
    }
}
