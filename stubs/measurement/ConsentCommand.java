// Stand-in: measurement SDK consent command runnable (compile-only).
package measurement;

import sdk.AppMeasurementSdk;

public final class ConsentCommand implements Runnable {
    public ConsentCommand(AppMeasurementSdk sdk, android.os.Bundle bundle) {
    }

    @Override public void run() { }
}
