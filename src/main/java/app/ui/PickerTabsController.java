/*
 * Names the pager tabs for TabLayoutMediator and, as a Boolean observer, reacts according to mode.
 * In mode 0 a true value hides the progress dialog. If the launch intent's action matches one of
 * four known strings, it then starts the matching activity and finishes the navigator's activity.
 * Any other mode refreshes the pager selection and the compress button.
 */
package app.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.ui.velneRa.activity.VelneRaActivity;
import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;
import com.velvirel.image_compressor.ui.imageCrop.activity.ImageCropActivity;
import com.velvirel.image_compressor.ui.imageFit.activity.ImageFitActivity;
import com.velvirel.image_compressor.ui.imagePicker.activity.ImagePickerActivity;

import ui.helpers.IntentNavigator;

public final class PickerTabsController implements Observer<Boolean>,
        TabLayoutMediator.TabConfigurationStrategy {
    public final int mode;
    public final ImagePickerActivity activity;

    public PickerTabsController(ImagePickerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        String title;
        // Only positions 0 and 1 get a title, and any other position gets an empty string.
        switch (position) {
            case 0:
                title = activity.getString(R.string.all_images);
                break;
            case 1:
                title = activity.getString(R.string.image_folders);
                break;
            default:
                title = "";
                break;
        }
        tab.setText(title);
    }

    @Override
    public void onChanged(Boolean done) {
        // In mode 0 the value acts as a done flag, while other modes ignore it and only refresh.
        switch (mode) {
            case 0: {
                // done is unboxed here, so a null value throws NullPointerException. A false value
                // does nothing, leaving the progress dialog shown.
                if (done) {
                    activity.dialogHelper.hideProgress();
                    // An action matching none of the four strings leaves the current activity open
                    // after the progress dialog is hidden.
                    if ("advance_compression".equals(activity.getIntent().getAction())) {
                        IntentNavigator navigator = activity.getActivityNavigator();
                        Intent intent = new Intent(navigator.activity, VelneRaActivity.class);
                        navigator.activity.startActivity(intent);
                        navigator.activity.finish();
                    } else if ("fast_compression".equals(activity.getIntent().getAction())) {
                        IntentNavigator navigator = activity.getActivityNavigator();
                        Intent intent = new Intent(navigator.activity, TalnoNiaActivity.class);
                        navigator.activity.startActivity(intent);
                        navigator.activity.finish();
                    } else if ("image_crop".equals(activity.getIntent().getAction())) {
                        IntentNavigator navigator = activity.getActivityNavigator();
                        Intent intent = new Intent(navigator.activity, ImageCropActivity.class);
                        navigator.activity.startActivity(intent);
                        navigator.activity.finish();
                    } else if ("image_fit".equals(activity.getIntent().getAction())) {
                        IntentNavigator navigator = activity.getActivityNavigator();
                        Intent intent = new Intent(navigator.activity, ImageFitActivity.class);
                        navigator.activity.startActivity(intent);
                        navigator.activity.finish();
                    }
                }
                return;
            }
            // The selection map is pushed to the pager before the compress button updates.
            default: {
                activity.getPagerAdapter().updateSelection(activity.getSelectionMap());
                activity.updateCompressButton();
                return;
            }
        }
    }
}
