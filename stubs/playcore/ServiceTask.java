// Stand-in: Play Core's service request runnable (compile-only: no Play Store service on this host).
package playcore;

import tasks.TaskSource;

public final class ServiceTask implements Runnable {
    public ServiceTask(Object owner, TaskSource source, Object request) {
    }

    @Override public void run() { }
}
