/*
 * Supplies a version string read from the string resource named
 * com.google.firebase.crashlytics.unity_version, caching it in static fields so that after one
 * successful read the lookup and log message never run again in the process.
 */
package app.crashlytics;

import android.content.Context;
import android.util.Log;

import app.util.CommonUtils;

public class UnityVersionProvider implements VersionProvider {

  /**
   * Set only after the resource is found, so a missing resource is looked up again on every call
   * and null is returned each time.
   */
  public static boolean unityVersionLoaded = false;

  public static String unityVersion = null;

  public final Context context;

  public UnityVersionProvider(Context context) {
    this.context = context;
  }

  // The version is looked up once and cached for all instances.
  @Override
  public String getVersion() {
    String version;
    synchronized (UnityVersionProvider.class) {
      if (!unityVersionLoaded) {
        int unityVersionResId =
                CommonUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.unity_version", "string");
        if (unityVersionResId != 0) {
          unityVersion = context.getResources().getString(unityVersionResId);
          unityVersionLoaded = true;

          String message = "Unity Editor version is: " + unityVersion;
          if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
          }
        }
      }
      version = unityVersion;
    }
    return version;
  }
}
