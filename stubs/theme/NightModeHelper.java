// Stand-in: alias name for androidx.appcompat.app.AppCompatDelegate (setNightMode = setDefaultNightMode).
package theme;

import androidx.appcompat.app.AppCompatDelegate;

public final class NightModeHelper {
    private NightModeHelper() {}

    public static void setNightMode(int mode) { AppCompatDelegate.setDefaultNightMode(mode); }
}
