/*
 * Watches the height field of a ResolutionInputDialog and, when the user edits it with the
 * aspect-ratio box checked, rewrites the width field to keep the stored dimension's ratio. User
 * edits are told apart from code writes by the field tag. Before writing the width, this class
 * tags that field, so the paired WidthWatcher sees a non-null tag and skips; afterwards it clears
 * the tag. Every user edit ends with updateDimensionLabel.
 */
package ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputEditText;
import com.velvirel.image_compressor.R;
import kotlin.jvm.internal.Intrinsics;

public final class HeightWatcher implements TextWatcher {
    public final ResolutionInputDialog dialog;

    public HeightWatcher(ResolutionInputDialog dialog) {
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
        boolean userChange = ((TextInputEditText) dialog.getView().findViewById(R.id.heightField)).getTag() == null;
        Log.e("CustomResolutionInputDi", Intrinsics.stringPlus("afterTextChanged: calledFor : heightField, userChange : ", Boolean.valueOf(userChange)));
        if (userChange) {
            // The ratio is kept only when the box is checked and a dimension is set; otherwise the
            // width field is left as typed.
            if (((CheckBox) dialog.getView().findViewById(R.id.aspectRatioCheckbox)).isChecked() && dialog.dimension != null) {
                Intrinsics.checkNotNull(dialog.dimension);
                int originalWidth = dialog.dimension.getWidth();
                Intrinsics.checkNotNull(dialog.dimension);
                int originalHeight = dialog.dimension.getHeight();
                Editable heightText = ((TextInputEditText) dialog.getView().findViewById(R.id.heightField)).getText();
                if (heightText != null && heightText.length() != 0) {
                    // Scales by original width over height and truncates toward zero. For example,
                    // with a 4000 by 3000 original and height 600, 1.3333334 times 600 is about
                    // 800.00006, which becomes 800. The cursor is then put at the end of the new
                    // width text.
                    int newWidth = (int) ((((float) originalWidth) / ((float) originalHeight)) * Float.parseFloat(heightText.toString()));
                    ((TextInputEditText) dialog.getView().findViewById(R.id.widthField)).setTag("widthField");
                    ((TextInputEditText) dialog.getView().findViewById(R.id.widthField)).setText(String.valueOf(newWidth));
                    ((TextInputEditText) dialog.getView().findViewById(R.id.widthField)).setTag(null);
                    ((TextInputEditText) dialog.getView().findViewById(R.id.widthField)).setSelection(String.valueOf(newWidth).length());
                } else {
                    // Erasing the height clears both fields. clearInputs tags each field before
                    // writing, so neither watcher reacts to the clearing.
                    dialog.clearInputs();
                }
            }
            // Runs for every user edit, including when the box is unchecked or no dimension is
            // set, so the label also follows manually typed values.
            dialog.updateDimensionLabel();
        }
    }
}
