/*
 * Mirror of HeightWatcher for the width field of a ResolutionInputDialog. A user edit, with the
 * aspect-ratio box checked and a stored dimension, recomputes the height field from that
 * dimension's ratio. While it writes, it tags the height field so HeightWatcher ignores the
 * change, then clears the tag. An emptied width clears both fields, and every user edit ends with
 * updateDimensionLabel.
 */
package ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputEditText;
import com.velvirel.image_compressor.R;
import kotlin.jvm.internal.Intrinsics;

public final class WidthWatcher implements TextWatcher {
    public final ResolutionInputDialog dialog;

    public WidthWatcher(ResolutionInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(text, "text");
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // A null tag means the user typed; programmatic updates set a tag first.
        boolean userChange = ((TextInputEditText) dialog.getView().findViewById(R.id.widthField)).getTag() == null;
        Log.e("CustomResolutionInputDi", Intrinsics.stringPlus("afterTextChanged: calledFor : widthField, userChange : ", Boolean.valueOf(userChange)));
        if (userChange) {
            // Both the checked box and a non-null dimension are required; without either, the
            // height is left as the user typed it.
            if (((CheckBox) dialog.getView().findViewById(R.id.aspectRatioCheckbox)).isChecked() && dialog.dimension != null) {
                Intrinsics.checkNotNull(dialog.dimension);
                int originalWidth = dialog.dimension.getWidth();
                Intrinsics.checkNotNull(dialog.dimension);
                int originalHeight = dialog.dimension.getHeight();
                Editable widthText = ((TextInputEditText) dialog.getView().findViewById(R.id.widthField)).getText();
                if (widthText != null && widthText.length() != 0) {
                    // Scales by original height over width and truncates. For example, with a 4000
                    // by 3000 original and width 800, 0.75 times 800 gives 600. The cursor is then
                    // placed after the last digit of the new height.
                    int newHeight = (int) ((((float) originalHeight) / ((float) originalWidth)) * Float.parseFloat(widthText.toString()));
                    ((TextInputEditText) dialog.getView().findViewById(R.id.heightField)).setTag("heightField");
                    ((TextInputEditText) dialog.getView().findViewById(R.id.heightField)).setText(String.valueOf(newHeight));
                    ((TextInputEditText) dialog.getView().findViewById(R.id.heightField)).setTag(null);
                    ((TextInputEditText) dialog.getView().findViewById(R.id.heightField)).setSelection(String.valueOf(newHeight).length());
                } else {
                    // An empty width wipes both fields. The tags set inside clearInputs keep both
                    // watchers from reacting to the clearing.
                    dialog.clearInputs();
                }
            }
            // Runs on every user edit, whether or not the ratio lock applied, so the shorter-side
            // label stays current.
            dialog.updateDimensionLabel();
        }
    }
}
