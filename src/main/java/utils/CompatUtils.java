package utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.util.Locale;

/**
 * Storage and display helpers shared by every screen. From Android Q images are written and queried
 * by MediaStore RELATIVE_PATH, before it by absolute folder. The app's three output folders
 * (compressed, cropped, fit) are siblings under one app folder, never the DCIM/Pictures/Screenshots
 * roots; both forms end with "/" as MediaStore stores RELATIVE_PATH.
 */
public class CompatUtils {
    public static final String APP_FOLDER = Environment.DIRECTORY_PICTURES + "/Image Compressor/";
    public static final String COMPRESSED = APP_FOLDER + "Compressed/";
    public static final String CROPPED = APP_FOLDER + "Cropped/";
    public static final String FIT = APP_FOLDER + "Fit/";

    public static boolean isQOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** The absolute folder for a relative one, for devices before Q. */
    public static String legacy(String relativePath) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + relativePath;
    }

    public static boolean isAndroidQ() { return isQOrAbove(); }
    public static boolean isQOrLater() { return isQOrAbove(); }
    public static boolean isAtLeastQ() { return isQOrAbove(); }
    public static boolean isScopedStorage() { return isQOrAbove(); }
    public static boolean isScopedStorageEnabled() { return isQOrAbove(); }
    public static boolean supportsScopedStorage() { return isQOrAbove(); }
    public static boolean usesRelativePath() { return isQOrAbove(); }
    public static boolean preferPrimaryFolder() { return isQOrAbove(); }

    // Compressed images.
    public static String scopedFolder() { return COMPRESSED; }
    public static String legacyFolder() { return legacy(COMPRESSED); }
    public static String getScopedFolder() { return COMPRESSED; }
    public static String getLegacyFolder() { return legacy(COMPRESSED); }
    public static String scopedCompressedPath() { return COMPRESSED; }
    public static String compressedPath() { return legacy(COMPRESSED); }
    public static String getCameraDirectory() { return COMPRESSED; }
    public static String getCameraDirectoryLegacy() { return legacy(COMPRESSED); }
    public static String getDcimFolder() { return COMPRESSED; }
    public static String getLegacyDcimFolder() { return legacy(COMPRESSED); }

    // Cropped images.
    public static String scopedPicturesPath() { return CROPPED; }
    public static String legacyPicturesPath() { return legacy(CROPPED); }
    public static String getPublicPicturesPath() { return CROPPED; }
    public static String getLegacyPicturesPath() { return legacy(CROPPED); }
    public static String scopedCroppedPath() { return CROPPED; }
    public static String croppedPath() { return legacy(CROPPED); }
    public static String getPrimaryFolder() { return CROPPED; }
    public static String getFallbackFolder() { return legacy(CROPPED); }
    public static String getCompressedDirectory() { return CROPPED; }
    public static String getCompressedDirectoryLegacy() { return legacy(CROPPED); }
    public static String getPicturesFolder() { return CROPPED; }
    public static String getLegacyPicturesFolder() { return legacy(CROPPED); }

    // Fit images.
    public static String relativePathRoot() { return FIT; }
    public static String fallbackPath() { return legacy(FIT); }
    public static String scopedSavedMessage() { return FIT; }
    public static String legacySavedMessage() { return legacy(FIT); }
    public static String scopedFitPath() { return FIT; }
    public static String fitPath() { return legacy(FIT); }
    public static String scopedPath() { return FIT; }
    public static String legacyPath() { return legacy(FIT); }
    public static String getDownloadsDirectory() { return FIT; }
    public static String getDownloadsDirectoryLegacy() { return legacy(FIT); }
    public static String getScreenshotsFolder() { return FIT; }
    public static String getLegacyScreenshotsFolder() { return legacy(FIT); }

    /** A byte count for display, e.g. 1536 as "1.50 KB"; negative counts keep their sign. */
    public static String formatFileSize(long bytes) {
        long size = Math.abs(bytes);
        String sign = bytes < 0 ? "-" : "";
        if (size < 1024) {
            return sign + size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return sign + String.format(Locale.US, "%.2f %s", value, units[unit]);
    }

    public static String formatSize(long bytes) {
        return formatFileSize(bytes);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    // Material's MaterialColors under the names the tint widgets call.
    public static int getThemeAttrColor(android.view.View view, int attr) { return com.google.android.material.color.MaterialColors.getColor(view, attr); }
    public static int getThemeColor(android.view.View view, int attr) { return getThemeAttrColor(view, attr); }
    public static int compositeColors(int background, int overlay, float alpha) { return com.google.android.material.color.MaterialColors.layer(background, overlay, alpha); }
    public static int layerColors(int background, int overlay, float alpha) { return compositeColors(background, overlay, alpha); }
}
