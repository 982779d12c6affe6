/*
 * One listener instance serves each dialog button, told apart by index. It reads the dialog's
 * fields through dialog.getView() at click time, not when it is created.
 */
package ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputEditText;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.Dimension;

/**
 * Buttons of ResolutionInputDialog: index 0 hands the typed width and height on and closes, any
 * other index only closes. Empty or zero fields keep the dialog open.
 */
public final class ResolutionClickListener implements View.OnClickListener {
    public final ResolutionInputDialog dialog;
    public final int index;

    public ResolutionClickListener(ResolutionInputDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == 0) {
            View root = dialog.getView();
            int width = parse(((TextInputEditText) root.findViewById(R.id.widthField)).getText());
            int height = parse(((TextInputEditText) root.findViewById(R.id.heightField)).getText());
            // Either side at 0 (empty, non-numeric or out of int range) or negative stops here
            // without dismissing.
            if (width <= 0 || height <= 0) {
                return;
            }
            boolean keepRatio = ((CheckBox) root.findViewById(R.id.aspectRatioCheckbox)).isChecked();
            if (dialog.listener != null) {
                // The third argument is the smaller side; for example, 800 by 600 gives 600.
                dialog.listener.onDimensionSet(new Dimension(width, height, Math.min(width, height), keepRatio));
            }
        }
        // Reached for every index other than 0, and for a valid entry at index 0 even when no
        // listener is set.
        dialog.dismiss();
    }

    /**
     * Trims surrounding spaces before parsing, so " 640 " reads as 640.
     */
    private static int parse(CharSequence text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
