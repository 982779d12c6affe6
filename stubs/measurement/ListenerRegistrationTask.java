// Stand-in: measurement SDK command runnable (compile-only).
package measurement;

public final class ListenerRegistrationTask implements Runnable {
    public ListenerRegistrationTask(c4.n1_2 sdk, android.os.Bundle bundle) {
    }

    @Override public void run() { }
}
