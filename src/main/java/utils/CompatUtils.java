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

    // Compressed images.
    public static String scopedCompressedPath() { return COMPRESSED; }
    public static String legacyCompressedPath() { return legacy(COMPRESSED); }

    // Cropped images.
    public static String scopedCroppedPath() { return CROPPED; }
    public static String legacyCroppedPath() { return legacy(CROPPED); }

    // Fit images.
    public static String scopedFitPath() { return FIT; }
    public static String legacyFitPath() { return legacy(FIT); }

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

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // Material's MaterialColors under the names the tint widgets call.
    public static int getThemeAttrColor(android.view.View view, int attr) { return com.google.android.material.color.MaterialColors.getColor(view, attr); }
    public static int compositeColors(int background, int overlay, float alpha) { return com.google.android.material.color.MaterialColors.layer(background, overlay, alpha); }
}
