/*
 * Starts ImageCompressionService, binds to it, and keeps the service object taken from its local
 * binder so callers can use it directly. The listener passed to bindService is called once the
 * connection arrives. unbindService releases the binding and clears the service's listener.
 * isServiceBound reports a connected service that is in the foreground.
 */
package app.saving;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velvirel.image_compressor.tasks.imageCompression.ImageCompressionService;

public final class CompressionServiceConnector {
    public final Context context;

    /**
     * Replaced on each bindService call; onServiceConnected notifies whichever listener is set at
     * that moment.
     */
    public OnServiceReadyListener listener;
    public ImageCompressionService service;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // Obtain the running service from its local binder
            ImageCompressionService.LocalBinder localBinder = (ImageCompressionService.LocalBinder) binder;
            // The cast holds only for the service's in-process local binder, which hands back the
            // service object itself.
            service = localBinder.getService();
            if (listener != null) {
                listener.onServiceReady();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public interface OnServiceReadyListener {
        void onServiceReady();
    }

    public CompressionServiceConnector(Context context) {
        this.context = context;
    }

    public final void bindService(OnServiceReadyListener listener) {
        this.listener = listener;
        Intent intent = new Intent(context, ImageCompressionService.class);
        // Starting before binding keeps the service running after the binding is released, until
        // it is stopped.
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public final void unbindService() {
        try {
            // unbindService throws IllegalArgumentException when the connection is not registered,
            // for example on a second call; it is printed and ignored.
            context.unbindService(connection);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (service != null) {
            // Clears the service's listener field so the service no longer holds the listener
            // after unbinding.
            service.listener = null;
        }
    }

    public final boolean isServiceBound() {
        // A connected service that is not in the foreground counts as not bound.
        return service != null && service.isForeground;
    }

}
