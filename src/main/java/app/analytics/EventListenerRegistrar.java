/*
 * Registers an event listener with the SDK at most once. The listener is paired with a proxy and
 * stored in the shared sdk.listeners list under that list's lock. The proxy is then handed to the
 * measurement service on the calling thread. When the service is absent or that call throws, a
 * task on sdk.executor is used instead.
 */
package app.analytics;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import events.OnEventListenerBase;

import sdk.AppMeasurementSdk;
import sdk.EventListenerProxy;
import sdk.ListenerRegistrationTask;

/**
 * Registers analytics event listeners.
 */

public class EventListenerRegistrar {

    public EventListenerRegistrar(AppMeasurementSdk sdk) {
        this.sdk = sdk;
    }

    public interface OnEventListener extends OnEventListenerBase {
    }

    public final AppMeasurementSdk sdk;

    /**
     * Registers an analytics event listener.
     *
     * @param listener event listener to register.
     */
    public void register(OnEventListener listener) {
        EventListenerProxy proxy;

        // Check if already registered
        synchronized (sdk.listeners) {

            // Duplicates are found with equals against the first element of each stored pair, and
            // a second registration only logs and returns.
            for (int i = 0; i < sdk.listeners.size(); ++i) {
                if (listener.equals(sdk.listeners.get(i).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }

            proxy = new EventListenerProxy(listener);
            sdk.listeners.add(new Pair<>(listener, proxy));
        }

        // The pair is already stored before this point, so a skipped or failed direct call still
        // leaves the listener tracked, and the task below is given the same proxy.
        if (sdk.service != null) {
            try {
                sdk.service.registerOnMeasurementEventListener(proxy);
                // On success the executor fallback is skipped entirely.
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }

        ListenerRegistrationTask task = new ListenerRegistrationTask(sdk, proxy);
        sdk.executor.execute(task);
    }

}
