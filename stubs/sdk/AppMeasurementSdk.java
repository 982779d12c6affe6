// Stand-in: measurement-sdk AppMeasurementSdk internals (compile-only: listeners, service, executor, event id counter, logEventInternal).
package sdk;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;
import events.OnEventListenerBase;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class AppMeasurementSdk {
    public List<Pair<OnEventListenerBase, EventListenerProxy>> listeners;
    public Service service;
    public Executor executor;
    public long uniqueIdCounter;

    public abstract void logEventInternal(String origin, String name, Bundle params, boolean a, boolean b, Long timestamp);

    public interface Service {
        void registerOnMeasurementEventListener(EventListenerProxy proxy) throws RemoteException;
    }
}
