// Stand-in: measurement SDK command runnable (compile-only).
package measurement;

public final class StringCommand implements Runnable {
    public StringCommand(c4.n1_2 sdk, String name, int kind) {
    }

    @Override public void run() { }
}
