// Stand-in: R8 name for androidx.core.content.ContextCompat (a = checkSelfPermission; b_2.b = getDrawable).
package z;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

public class a_2 extends ContextCompat {
    /** ContextCompat's lock object under its R8 name. */
    public static final Object a = new Object();

    public static int a(Context context, String permission) { return checkSelfPermission(context, permission); }

    public static final class b_2 {
        public static Drawable b(Context context, int id) { return getDrawable(context, id); }
    }

    public static final class d_2 {
        public static Context a(Context context) { return createDeviceProtectedStorageContext(context); }
    }
}
