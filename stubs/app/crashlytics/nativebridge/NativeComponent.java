// Stand-in: Crashlytics CrashlyticsNativeComponent (compile-only).
package app.crashlytics.nativebridge;

import crashreports.StaticSessionData;

public interface NativeComponent {
    void openSession(String sessionId, String generator, long startedAtSeconds, StaticSessionData rules);

    void setSessionId(String sessionId);

    boolean hasSession(String sessionId);

    NativeSessionFiles getSessionFiles(String sessionId);

    boolean isAvailable();

    default void prepareSession(String sessionId) {
    }
}
