// Stand-in: measurement SDK command runnable (compile-only).
package measurement;

import sdk.AppMeasurementSdk;

public final class ConditionalCommand implements Runnable {
    public ConditionalCommand(AppMeasurementSdk sdk, String a, String b, android.os.Bundle value) {
    }

    public ConditionalCommand(AppMeasurementSdk sdk, String a, String b, ResultFuture future) {
    }

    /**
     * Does nothing here, unlike the SDK's command.
     */
    @Override public void run() { }
}
