// Stand-in: Play Core ReviewManager, holding its review service and the handler its result receiver uses.
package review;

import android.os.Handler;
import android.os.Looper;

public final class ReviewManager {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ReviewService service;

    public ReviewManager(ReviewService service) { this.service = service; }
}
