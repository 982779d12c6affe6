// Stand-in: Play Core ReviewInfo (its confirmation PendingIntent, and whether no flow is needed).
package review;

import android.app.PendingIntent;

public abstract class ReviewInfo {
    public abstract PendingIntent getPendingIntent();

    public abstract boolean isNoOp();
}
