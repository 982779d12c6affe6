// Stand-in: R8 name for Play Core ReviewInfo (a = its confirmation PendingIntent, b = whether no flow is needed).
package o5;

import android.app.PendingIntent;

public abstract class b_2 {
    public abstract PendingIntent a();

    public abstract boolean b();
}
