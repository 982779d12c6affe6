// Stand-in: Play Core's service request runnable (compile-only: no Play Store service on this host).
package playcore;

import tasks.TaskCompletionSource;

public final class ServiceTask implements Runnable {
    public ServiceTask(Object owner, TaskCompletionSource source, Object request) {
    }

    @Override public void run() { }
}
