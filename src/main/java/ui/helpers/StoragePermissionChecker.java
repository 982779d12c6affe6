/*
 * Reports read access to external storage as an integer code. Below API 23 the permission is
 * granted at install time, so the code is then 1.
 */
package ui.helpers;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import callbacks.SharedCallbacks;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public final class StoragePermissionChecker {
    public final AppCompatActivity activity;

    /**
     * Returns 1 when granted, -1 when the system advises showing a rationale, and 2 otherwise,
     * which covers both a first request and a permanent denial.
     */
    public final int getStoragePermissionState() {
        String readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, readPermission) == PackageManager.PERMISSION_GRANTED) {
                return 1;
            }
            if (activity.shouldShowRequestPermissionRationale(readPermission)) {
                return -1;
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }

    public StoragePermissionChecker(AppCompatActivity activity) {
        this.activity = activity;
        // registerForActivityResult must run before the activity is started, so this checker has
        // to be constructed early in the activity's lifecycle.
        activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), SharedCallbacks.PERMISSION_RESULT);
    }
}
