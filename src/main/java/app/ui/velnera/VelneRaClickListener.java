/*
 * Serves the buttons on VelneRaActivity from one click handler that switches on an action code
 * fixed at construction. Most actions read the selected image or the image list from the
 * activity's view model. The compress action shows a progress view built by the view model, then
 * passes the image list and the activity's progress callback to the bound ImageCompressionService.
 */
package app.ui.velnera;

import android.view.View;

import app.ui.resolution.ResolutionOptionFragment;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.tasks.imageCompression.ImageCompressionService;
import com.velvirel.image_compressor.ui.velneRa.activity.VelneRaActivity;
import com.velvirel.image_compressor.ui.velneRa.viewmodel.VelneRaViewModel;

public final class VelneRaClickListener implements View.OnClickListener {
    public final int action;
    public final VelneRaActivity activity;

    @Override
    public final void onClick(View view) {
        // Codes: 0 back, 1 toggle aspect ratio, 2 apply settings to all, 3 resolution options
        // sheet; every other value starts compression.
        switch (this.action) {
            case 0: {
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                VelneRaViewModel viewModel = this.activity.getViewModel();
                ImageFile selectedImage = viewModel.findSelectedImage();
                if (selectedImage != null) {
                    // Flips the selected image's aspect-ratio flag; with no selected image the
                    // click does nothing.
                    selectedImage.setMaintainAspectRatio(!selectedImage.getMaintainAspectRatio());
                    return;
                }
                return;
            }
            case 2: {
                this.activity.applySettingsToAll();
                return;
            }
            case 3: {
                VelneRaActivity activity = this.activity;
                ImageFile selectedImage = activity.getViewModel().findSelectedImage();
                if (selectedImage != null) {
                    // The sheet gets the selected image and reports back to the activity as its
                    // listener; the tag identifies it in the support fragment manager.
                    ResolutionOptionFragment resolutionOptionFragment = new ResolutionOptionFragment();
                    resolutionOptionFragment.imageFile = selectedImage;
                    resolutionOptionFragment.listener = activity;
                    resolutionOptionFragment.show(activity.getSupportFragmentManager(), "image_resolution_option");
                    return;
                }
                return;
            }
            default: {
                VelneRaActivity activity = this.activity;
                // Progress is shown first, then the helper's service field is read; mode 2 is set
                // only if a service is present.
                activity.showCompressionProgress(activity.getViewModel().createCompressionProgress());
                ImageCompressionService compressionService = activity.getCompressionServiceHelper().service;
                if (compressionService != null) {
                    compressionService.compressionMode = 2;
                }
                // The service is read again here, and compressImages is skipped when it is null.
                ImageCompressionService connectedService = activity.getCompressionServiceHelper().service;
                if (connectedService != null) {
                    connectedService.compressImages(activity.getViewModel().images, activity.compressionProgressCallback);
                    return;
                }
                return;
            }
        }
    }

    public VelneRaClickListener(VelneRaActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
