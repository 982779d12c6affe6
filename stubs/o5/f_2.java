// Stand-in: R8 name for Play Core ReviewManager (b = the handler its result receiver uses).
package o5;

import android.os.Handler;
import android.os.Looper;

public abstract class f_2 {
    public final Handler b = new Handler(Looper.getMainLooper());
}
