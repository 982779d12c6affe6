// Stand-in: measurement SDK command runnable (compile-only).
package measurement;

public final class QueryCommand implements Runnable {
    public QueryCommand(c4.n1_2 sdk, ResultFuture future, int kind) {
    }

    @Override public void run() { }
}
