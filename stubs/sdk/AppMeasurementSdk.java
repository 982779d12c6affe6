// Stand-in: measurement-sdk AppMeasurementSdk internals (compile-only: listeners, service, executor).
package sdk;

import android.os.RemoteException;
import android.util.Pair;
import events.OnEventListenerBase;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class AppMeasurementSdk {
    public List<Pair<OnEventListenerBase, EventListenerProxy>> listeners;
    public Service service;
    public Executor executor;

    public interface Service {
        void registerOnMeasurementEventListener(EventListenerProxy proxy) throws RemoteException;
    }
}
