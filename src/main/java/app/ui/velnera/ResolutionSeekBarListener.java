/*
 * Handles the resolution seek bar on VelneRaActivity. Each user drag step updates the percent
 * label and hands the percentage to the view model, which returns the affected image. The activity
 * then shows that image's dimensions, the option label switches to the custom string, and with
 * apply-to-all ticked the settings are copied to every image.
 */
package app.ui.velnera;

import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.velneRa.activity.VelneRaActivity;

public final class ResolutionSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VelneRaActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
        // Programmatic progress changes report fromUser false and are skipped, so moving the bar
        // to a stored value neither relabels it custom nor rewrites the image.
        if (fromUser) {
            ((TextView) this.activity.findViewById(R.id.imageResolutionValue)).setText(seekBar.getProgress() + "%");
            ImageFile imageFile = this.activity.getViewModel().setResolutionPercent(seekBar.getProgress());
            // A null image means nothing was updated, so the dimension readout is left unchanged.
            if (imageFile != null) {
                this.activity.showDimensions(imageFile);
            }
            ((TextView) this.activity.findViewById(R.id.resolutionOptionView)).setText(this.activity.getString(R.string.custom));
            if (((CheckBox) this.activity.findViewById(R.id.applyToAllCheckbox)).isChecked()) {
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

    public ResolutionSeekBarListener(VelneRaActivity activity) {
        this.activity = activity;
    }
}
