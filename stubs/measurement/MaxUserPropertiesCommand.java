// Stand-in: measurement SDK command runnable (compile-only).
package measurement;

import sdk.AppMeasurementSdk;

public final class MaxUserPropertiesCommand implements Runnable {
    public MaxUserPropertiesCommand(AppMeasurementSdk sdk, String scope, ResultFuture future) {
    }

    @Override public void run() { }
}
