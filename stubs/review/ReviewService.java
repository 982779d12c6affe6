// Stand-in: Play Core review service: the Play Store is not on this host, so it has no connector.
package review;

import android.content.Context;
import playcore.PlayCoreLogger;
import playcore.ServiceConnector;

public final class ReviewService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");
    public final String packageName;
    public final ServiceConnector connector = null;

    public ReviewService(Context context) { this.packageName = context.getPackageName(); }
}
