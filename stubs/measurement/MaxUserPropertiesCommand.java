// Stand-in: measurement SDK command runnable (compile-only).
package measurement;

public final class MaxUserPropertiesCommand implements Runnable {
    public MaxUserPropertiesCommand(c4.n1_2 sdk, String scope, ResultFuture future) {
    }

    @Override public void run() { }
}
