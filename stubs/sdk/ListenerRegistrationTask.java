// Stand-in: measurement-sdk listener registration task (compile-only).
package sdk;

public final class ListenerRegistrationTask implements Runnable {
    public ListenerRegistrationTask(AppMeasurementSdk sdk, EventListenerProxy proxy) {
    }

    @Override public void run() { }
}
