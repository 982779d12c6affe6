// Stand-in: R8 name for Play Core TaskExecutors (a = main thread executor).
package h4;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class j_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
