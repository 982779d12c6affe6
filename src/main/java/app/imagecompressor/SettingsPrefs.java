/*
 * Opens the app's private settings SharedPreferences file and exposes it directly through
 * preferences.
 */
package app.imagecompressor;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsPrefs {
    public final SharedPreferences preferences;

    public SettingsPrefs(Context context) {
        // Settings are kept apart from image_compressor_pref.
        SharedPreferences sharedPreferences = context.getSharedPreferences("image_compressor_settings_pref", Context.MODE_PRIVATE);
        // Throws NullPointerException with that message if getSharedPreferences returns null, so
        // preferences is never null afterwards.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026AME,Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
    }
}
