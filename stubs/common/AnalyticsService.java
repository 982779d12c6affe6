// Stand-in: measurement AnalyticsConnector-style service interface (compile-only).
package common;

import android.os.Bundle;
import java.util.List;
import java.util.Map;

public interface AnalyticsService {
    void beginAdUnitExposure(String adUnitId);

    long generateEventId();

    Map<String, Object> getUserProperties(String origin, String propertyNamePrefix, boolean includeInternal);

    void endAdUnitExposure(String adUnitId);

    int getMaxUserProperties(String origin);

    String getCachedAppInstanceId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    void setConsent(Bundle bundle);

    void clearConditionalUserProperty(String userPropertyName, String clearEventName, Bundle clearEventParams);

    String getGmpAppId();

    void logEventInternal(String origin, String name, Bundle params);

    List<Bundle> getConditionalUserProperties(String origin, String propertyNamePrefix);
}
