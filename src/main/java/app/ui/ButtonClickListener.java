/*
 * One click handler whose mode picks the action. Mode 0 clears the selection and refreshes the
 * compress button and the pager. Mode 1 loads images, or, once the limit is reached, logs an
 * analytics event and shows the upgrade dialog. Any other mode acts as back.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvirel.image_compressor.ui.imagePicker.activity.ImagePickerActivity;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImagePickerViewModel;

import ui.dialog.UpgradeDialog;

public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final ImagePickerActivity activity;

    public ButtonClickListener(ImagePickerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // clear the current selection
                ImagePickerViewModel model = activity.getViewModel();
                // The list and the map are both cleared so they stay in step, and only then are
                // the button and pager refreshed from the empty state.
                model.selectedFiles.clear();
                model.selectionMap.clear();
                activity.updateCompressButton();
                activity.getPagerAdapter().updateSelection(activity.getSelectionMap());
                return;
            }
            case 1: {
                if (!activity.isLimitReached()) {
                    activity.loadImages();
                } else {
                    // The event is logged before the dialog is built, and the dialog gets the
                    // activity's upgrade listener and waiting set to false before show.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("showUpgradeDialog", true);
                    FirebaseAnalytics.getInstance(activity).logEvent("showUpgradeDialog", bundle);
                    UpgradeDialog.UpgradeListener listener = activity.upgradeListener;
                    UpgradeDialog dialog = new UpgradeDialog();
                    dialog.listener = listener;
                    dialog.waiting = false;
                    dialog.show(activity.getSupportFragmentManager(), "upgrade_to_premium_dialog");
                }
                return;
            }
            // Any mode other than 0 or 1, negatives included, ends here.
            default: {
                activity.onBackPressed();
                return;
            }
        }
    }
}
