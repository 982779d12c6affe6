// Stand-in: measurement SDK command runnable (compile-only).
package measurement;

import sdk.AppMeasurementSdk;

public final class StringCommand implements Runnable {
    public StringCommand(AppMeasurementSdk sdk, String name, int kind) {
    }

    @Override public void run() { }
}
