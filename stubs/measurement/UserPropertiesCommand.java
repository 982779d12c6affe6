// Stand-in: measurement SDK command runnable (compile-only).
package measurement;

import sdk.AppMeasurementSdk;

public final class UserPropertiesCommand implements Runnable {
    public UserPropertiesCommand(AppMeasurementSdk sdk, String a, String b, boolean diagnostics, ResultFuture future) {
    }

    /**
     * Does nothing here, unlike the SDK's.
     */
    @Override public void run() { }
}
