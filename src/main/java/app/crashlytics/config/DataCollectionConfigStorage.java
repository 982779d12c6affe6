/*
 * Decides once, at construction, whether data collection is enabled and keeps the answer in
 * dataCollectionEnabled. The value comes from the first source that has the key: the private
 * preferences file named from the prefix plus name, then the app's manifest meta-data, and
 * otherwise true. On API 24 and later both lookups go through a device-protected storage context,
 * which can be read before the user unlocks the device.
 */
package app.crashlytics.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import events.Publisher;
import androidx.core.content.ContextCompat;

public class DataCollectionConfigStorage {

    private static final String PREF_FILE_PREFIX = "com.google.firebase.common.prefs:";
    private static final String PREF_DATA_COLLECTION_ENABLED_DEFAULT =
            "firebase_data_collection_default_enabled";

    public final Context context;
    public final SharedPreferences preferences;
    public final Publisher publisher;
    public boolean dataCollectionEnabled;

    public DataCollectionConfigStorage(Context context, String name, Publisher publisher) {
        Context appContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appContext = ContextCompat.createDeviceProtectedStorageContext(context);
        } else {
            appContext = context;
        }
        this.context = appContext;
        // Assigned before the next line because getIsDataCollectionEnabledInternal reads this
        // field.
        this.preferences = appContext.getSharedPreferences(PREF_FILE_PREFIX + name, Context.MODE_PRIVATE);
        this.publisher = publisher;
        this.dataCollectionEnabled = getIsDataCollectionEnabledInternal(appContext);
    }

    private boolean getIsDataCollectionEnabledInternal(Context context) {
        // Checking contains() first lets a stored value win over the manifest; a stored false
        // returns false even when the manifest says true.
        if (preferences.contains(PREF_DATA_COLLECTION_ENABLED_DEFAULT)) {
            return preferences.getBoolean(PREF_DATA_COLLECTION_ENABLED_DEFAULT, true);
        } else {
            // A failed package lookup is swallowed and falls through to the final true.
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo appInfo =
                            packageManager.getApplicationInfo(
                                    context.getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo != null && appInfo.metaData != null &&
                            appInfo.metaData.containsKey(PREF_DATA_COLLECTION_ENABLED_DEFAULT)) {
                        return appInfo.metaData.getBoolean(PREF_DATA_COLLECTION_ENABLED_DEFAULT);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return true;
    }
}
