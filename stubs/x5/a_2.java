// Stand-in: R8 name for Crashlytics native component's openSession (compile-only).
package x5;

public interface a_2 {
    void e(String sessionId, String generator, long startedAtSeconds, c6.c0_2 sessionData);
}
