/*
 * Asks the system media scanner to index one file and tells a listener when the scan is done. The
 * constructor only creates the MediaScannerConnection with this object as its client. The scan
 * begins only after connect() is called on scannerConnection, which leads to
 * onMediaScannerConnected, then scanFile, then onScanCompleted.
 */
package app.imagecompressor;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class MediaScanConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public final ScanCompleteListener listener;
    public final File file;
    public MediaScannerConnection scannerConnection;

    public MediaScanConnectionClient(Context context, ScanCompleteListener scanCompleteListener, File file) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(scanCompleteListener, "listener");
        this.listener = scanCompleteListener;
        this.file = file;
        this.scannerConnection = new MediaScannerConnection(context, this);
    }

    @Override
    public void onMediaScannerConnected() {
        MediaScannerConnection mediaScannerConnection = this.scannerConnection;
        if (mediaScannerConnection != null) {
            mediaScannerConnection.scanFile(this.file.getAbsolutePath(), "image/*");
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        MediaScannerConnection mediaScannerConnection = this.scannerConnection;
        if (mediaScannerConnection != null) {
            // The connection is released before the listener runs, and the listener is called
            // whether or not a uri came back.
            mediaScannerConnection.disconnect();
        }
        this.listener.onScanComplete();
    }

    public interface ScanCompleteListener {
        void onScanComplete();
    }
}
