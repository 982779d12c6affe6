// Stand-in: measurement AnalyticsConnector-style service interface (compile-only).
package common;

import android.os.Bundle;
import java.util.List;
import java.util.Map;

public interface AnalyticsService {
    void startTimer(String name);

    long nextUniqueId();

    Map<String, Object> getUserProperties(String bucket, String name, boolean diagnostics);

    void stopTimer(String name);

    int getMaxUserProperties(String scope);

    String getCachedAppInstanceId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    void setConsentSettings(Bundle bundle);

    void setConditionalUserProperty(String origin, String name, Bundle value);

    String getAppId();

    void logEvent(String name, String message, Bundle bundle);

    List<Bundle> getConditionalUserProperties(String prefix, String name);
}
