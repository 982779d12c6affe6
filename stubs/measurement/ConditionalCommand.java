// Stand-in: measurement SDK command runnable (compile-only).
package measurement;

public final class ConditionalCommand implements Runnable {
    public ConditionalCommand(c4.n1_2 sdk, String a, String b, android.os.Bundle value) {
    }

    public ConditionalCommand(c4.n1_2 sdk, String a, String b, ResultFuture future) {
    }

    @Override public void run() { }
}
