// Stand-in: measurement SDK command runnable (compile-only).
package measurement;

import sdk.AppMeasurementSdk;

public final class QueryCommand implements Runnable {
    public QueryCommand(AppMeasurementSdk sdk, ResultFuture future, int kind) {
    }

    @Override public void run() { }
}
