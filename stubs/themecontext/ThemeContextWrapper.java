// Stand-in: alias name for androidx.appcompat.view.ContextThemeWrapper (themeResId = its private theme resource).
package themecontext;

import android.content.Context;
import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeContextWrapper extends ContextThemeWrapper {
    public final int themeResId;

    public ThemeContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
