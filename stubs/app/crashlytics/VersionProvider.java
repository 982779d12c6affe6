// Stand-in: Crashlytics UnityVersionProvider interface.
package app.crashlytics;

public interface VersionProvider {
    String getVersion();
}
