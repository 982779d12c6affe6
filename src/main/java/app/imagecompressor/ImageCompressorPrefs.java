/*
 * Keeps a running compression count in a private SharedPreferences file. getCompressionCount
 * returns 0 until a value has been stored. setCompressionCount overwrites it with apply(), which
 * updates the in-memory copy at once and writes to disk in the background, so a read right after a
 * set sees the new count.
 */
package app.imagecompressor;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class ImageCompressorPrefs {
    public final SharedPreferences preferences;

    public ImageCompressorPrefs(Context context) {
        // This file is separate from the settings preferences.
        SharedPreferences sharedPreferences = context.getSharedPreferences("image_compressor_pref", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026AME,Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
    }

    public final int getCompressionCount() {
        return preferences.getInt("compression_count", 0);
    }

    public final void setCompressionCount(int count) {
        preferences.edit().putInt("compression_count", count).apply();
    }
}
