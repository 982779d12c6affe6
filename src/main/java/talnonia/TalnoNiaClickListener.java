package talnonia;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.saving.CompressionServiceConnector;

import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.tasks.imageCompression.ImageCompressionService;
import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;

import java.util.List;

/**
 * Click handler for the fast-compress screen. An action of 0 starts compression; every other value
 * takes the default branch.
 */
public final class TalnoNiaClickListener implements View.OnClickListener {

    public final int action;
    public final TalnoNiaActivity activity;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // starts compressing the selected images
                activity.showProgressDialog(activity.getViewModel().createInitialProgress());
                ImageCompressionService service = activity.getCompressionServiceHelper().service;
                if (service != null) {
                    // Mode 1 is set before compressImages is called so the run uses it. If the
                    // service is not bound yet, nothing is set.
                    service.compressionMode = 1;
                }
                CompressionServiceConnector serviceConnector = activity.getCompressionServiceHelper();
                List<ImageFile> images = activity.getViewModel().images;
                ImageCompressionService.ProgressCallback listener = activity.compressionListener;
                ImageCompressionService connectedService = serviceConnector.service;
                // When the service is not connected, the progress dialog is still shown but no
                // images are sent, so it stays open.
                if (connectedService != null) {
                    connectedService.compressImages(images, listener);
                }
                return;
            }
            default: {
                ComponentActivity componentActivity = activity;
                componentActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }

    public TalnoNiaClickListener(TalnoNiaActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
