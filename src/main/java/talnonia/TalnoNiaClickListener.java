/*
 * One click listener class for two buttons, chosen by action. Action 0 shows a progress dialog and
 * asks the connected compression service to compress the view model's images. Any other action
 * acts like pressing back.
 */
package talnonia;

import android.view.View;



import com.velvirel.image_compressor.tasks.imageCompression.ImageCompressionService;
import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;


public final class TalnoNiaClickListener implements View.OnClickListener {

    public final int action;
    public final TalnoNiaActivity activity;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // starts compressing the selected images
                activity.showProgressDialog(activity.getViewModel().createInitialProgress());
                // The service may be null. The progress dialog is still shown, but no mode is set
                // and no compression starts.
                ImageCompressionService service = activity.getCompressionServiceHelper().service;
                if (service != null) {
                    // The mode is set before compressImages is called, so that call runs with it.
                    service.compressionMode = 1;
                }
                ImageCompressionService connectedService = activity.getCompressionServiceHelper().service;
                if (connectedService != null) {
                    connectedService.compressImages(activity.getViewModel().images, activity.compressionListener);
                }
                return;
            }
            default: {
                // Sends the press through the dispatcher, so registered back callbacks run first.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }

    public TalnoNiaClickListener(TalnoNiaActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
