// Stand-in: measurement SDK command runnable (compile-only).
package measurement;

public final class UserPropertiesCommand implements Runnable {
    public UserPropertiesCommand(c4.n1_2 sdk, String a, String b, boolean diagnostics, ResultFuture future) {
    }

    @Override public void run() { }
}
