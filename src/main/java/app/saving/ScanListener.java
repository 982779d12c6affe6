/*
 * Receives the media scan completion callback for files saved below Q by GalleryFileSaver and only
 * logs it.
 */
package app.saving;

import android.util.Log;

import app.imagecompressor.MediaScanConnectionClient;

public final class ScanListener implements MediaScanConnectionClient.ScanCompleteListener {
    @Override
    public void onScanComplete() {
        Log.e("SavFileToGalleryTask", "onAppMediaScanCompleted: called");
    }
}
