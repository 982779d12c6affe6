// Stand-in: Play Core's service connection manager (compile-only: no Play Store service on this host).
package playcore;

import android.os.Handler;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import tasks.TaskCompletionSource;

public abstract class ServiceConnector {
    public final Object lock = new Object();
    public Set<TaskCompletionSource> pendingSources;
    public final AtomicInteger connectionCount = new AtomicInteger();
    public PlayCoreLogger logger;

    public abstract Handler getHandler();
}
