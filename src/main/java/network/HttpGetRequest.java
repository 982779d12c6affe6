/*
 * Builds a GET URL from a base address and query parameters, sends it over HTTPS and returns the
 * response code paired with the body text. Callers supply params at construction and may add
 * entries to headers before calling execute. execute composes the URL with buildUrl, opens the
 * connection, applies the headers and reads the whole body as UTF-8. It closes the stream and
 * disconnects in a finally block, so this cleanup also happens when a step throws.
 */
package network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import pair.Pair;

public class HttpGetRequest {

    public final String url;
    public final Map<String, String> params;
    /**
     * Starts empty and mutable; entries added before execute are sent as request properties.
     */
    public final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Joins entries in the map's iteration order as key=value pairs separated by &, writing a null
     * value as key=. The query is attached with ? when the URL has none, otherwise with & unless
     * the URL already ends in &. For example, base a?x=1 plus {y=2} gives a?x=1&y=2, and an empty
     * map returns the base unchanged.
     */
    public final String buildUrl(String url, Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            query.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue());
            while (iterator.hasNext()) {
                entry = iterator.next();
                query.append("&").append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue());
            }
        }
        String queryString = query.toString();
        if (queryString.isEmpty()) {
            return url;
        }
        if (url.contains("?")) {
            return url.endsWith("&") ? url + queryString : url + "&" + queryString;
        }
        return url + "?" + queryString;
    }

    public Pair<Integer, String> execute() throws IOException {
        String url = this.url;
        url = buildUrl(url, params);

        String message=("GET Request URL: " + url);
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        HttpsURLConnection urlConnection = null;
        InputStream inputStream = null;
        try {
            URL urlAddress = new URL(url);
            // The cast means only https URLs work here; a plain http connection is not an
            // HttpsURLConnection.
            urlConnection = (HttpsURLConnection) urlAddress.openConnection();
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();
            // For error response codes getInputStream throws IOException, so the caller gets an
            // exception instead of a pair.
            inputStream = urlConnection.getInputStream();
            String response = null;
            if (inputStream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                int count;
                char[] cbuf = new char[8 * 1024];
                while ((count = reader.read(cbuf)) != -1) {
                    sb.append(cbuf, 0, count);
                }
                response = sb.toString();
            }
            return new Pair<>(responseCode, response);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
