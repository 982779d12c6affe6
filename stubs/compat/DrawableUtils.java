// Stand-in: alias name for androidx.core.content.ContextCompat (LOCK = its lock object, Compat.getDrawable = getDrawable).
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

public final class DrawableUtils {
    public static final Object LOCK = new Object();

    public static final class Compat {
        public static Drawable getDrawable(Context context, int id) { return ContextCompat.getDrawable(context, id); }
    }
}
