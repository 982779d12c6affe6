/*
 * Handles the quality seek bar on VelneRaActivity. Each user drag step updates the percent label
 * and writes the new value as the selected image's compressed quality. When the apply-to-all box
 * is ticked, it also asks the activity to copy the settings to the other images.
 */
package app.ui.velnera;

import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.velneRa.activity.VelneRaActivity;
import com.velvirel.image_compressor.ui.velneRa.viewmodel.VelneRaViewModel;

public final class QualitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VelneRaActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
        // Programmatic setProgress calls arrive with fromUser false and are ignored, so the bar
        // can be moved to an image's stored value without writing it back.
        if (fromUser) {
            ((TextView) this.activity.findViewById(R.id.imageQualityValue)).setText(seekBar.getProgress() + "%");
            VelneRaViewModel viewModel = this.activity.getViewModel();
            int progress = seekBar.getProgress();
            ImageFile imageFile = viewModel.findSelectedImage();
            // With no selected image the label still changes, but no value is stored.
            if (imageFile != null) {
                imageFile.setCompressedQuality(progress);
            }
            if (((CheckBox) this.activity.findViewById(R.id.applyToAllCheckbox)).isChecked()) {
                // Runs on every progress step while the box is ticked, after the selected image
                // has been updated.
                this.activity.applySettingsToAll();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Touch start and stop need no work, because every change is handled per progress step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public QualitySeekBarListener(VelneRaActivity activity) {
        this.activity = activity;
    }
}
