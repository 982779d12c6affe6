// Stand-in: Crashlytics CrashlyticsNativeComponent (compile-only).
package app.crashlytics.nativebridge;

import c6.c0_2;

public interface NativeComponent {
    void openSession(String sessionId, String generator, long startedAtSeconds, c0_2 rules);

    void setSessionId(String sessionId);

    boolean hasSession(String sessionId);

    NativeSessionFiles getSessionFiles(String sessionId);

    boolean isAvailable();

    default void prepareSession(String sessionId) {
    }
}
