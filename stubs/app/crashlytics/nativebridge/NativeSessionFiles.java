// Stand-in: Crashlytics NativeSessionFileProvider (compile-only).
package app.crashlytics.nativebridge;

public interface NativeSessionFiles {
}
