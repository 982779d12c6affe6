/*
 * Dialog fragment where the user enters a width and height, optionally pre-filled from a stored
 * Dimension. When the view is created, it fills the fields, focuses the width field and opens the
 * keyboard, wires the set and close buttons to ResolutionClickListener with indexes 0 and 1, and
 * attaches the width and height watchers. The watchers read dimension and call back into
 * clearInputs and updateDimensionLabel, so the fields, their tag convention and that field are
 * state shared with them. dimension must be assigned before the view is created for the pre-fill
 * to happen.
 */
package ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.Dimension;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ResolutionInputDialog extends DialogFragment {
    /**
     * Original size used for the pre-fill and, in the watchers, for locking the aspect ratio. When
     * it is null, neither happens.
     */
    public Dimension dimension;
    public OnDimensionSetListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.custom_resolution_input_layout, container, false);
    }

    // A non-null tag marks the change as programmatic, so the text watchers ignore it.
    public final void clearInputs() {
        ((TextInputEditText) getView().findViewById(R.id.widthField)).setTag("widthField");
        ((TextInputEditText) getView().findViewById(R.id.widthField)).setText("");
        ((TextInputEditText) getView().findViewById(R.id.widthField)).setTag(null);
        ((TextInputEditText) getView().findViewById(R.id.heightField)).setTag("heightField");
        ((TextInputEditText) getView().findViewById(R.id.heightField)).setText("");
        ((TextInputEditText) getView().findViewById(R.id.heightField)).setTag(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // This pre-fill runs before the watchers are attached further down, so these setText calls
        // trigger no watcher and need no tag.
        if (this.dimension != null) {
            Intrinsics.checkNotNull(this.dimension);
            int width = this.dimension.getWidth();
            Intrinsics.checkNotNull(this.dimension);
            int height = this.dimension.getHeight();
            ((TextInputEditText) getView().findViewById(R.id.widthField)).setText(String.valueOf(width));
            ((TextInputEditText) getView().findViewById(R.id.heightField)).setText(String.valueOf(height));
            // Shows the label for the pre-filled values right away instead of waiting for a first
            // edit.
            updateDimensionLabel();
        }
        View widthField = getView().findViewById(R.id.widthField);
        Intrinsics.checkNotNullExpressionValue(widthField, "widthField");
        Intrinsics.checkNotNullParameter(widthField, "view");
        // Focus is requested before showSoftInput because the keyboard is shown for the focused
        // view. A null service is skipped, and the field then simply keeps focus without a
        // keyboard.
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        widthField.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(widthField, 0);
        }
        ((TextView) getView().findViewById(R.id.setResolutionButton)).setOnClickListener(new ResolutionClickListener(this, 0));
        ((TextView) getView().findViewById(R.id.closeButton)).setOnClickListener(new ResolutionClickListener(this, 1));
        ((TextInputEditText) getView().findViewById(R.id.widthField)).addTextChangedListener(new WidthWatcher(this));
        ((TextInputEditText) getView().findViewById(R.id.heightField)).addTextChangedListener(new HeightWatcher(this));
    }

    /**
     * Labels the shorter side with a P suffix through the dimension_value string. For example,
     * 1920 and 1080 give 1080P. An empty height clears the label, while a filled height with an
     * empty width returns early and leaves the previous label in place.
     */
    public final void updateDimensionLabel() {
        CharSequence heightInputText = ((TextInputEditText) getView().findViewById(R.id.heightField)).getText();
        if (heightInputText != null && heightInputText.length() != 0) {
            CharSequence widthInputText = ((TextInputEditText) getView().findViewById(R.id.widthField)).getText();
            if (widthInputText == null || widthInputText.length() == 0) {
                return;
            }
            // Both texts are known non-empty here, because the empty cases returned or cleared
            // above.
            int shorterSide = Math.min(Integer.parseInt(widthInputText.toString()), Integer.parseInt(heightInputText.toString()));
            ((TextView) getView().findViewById(R.id.dimensionValue)).setText(getString(R.string.dimension_value, shorterSide + "P"));
            return;
        }
        ((TextView) getView().findViewById(R.id.dimensionValue)).setText("");
    }

    /**
     * Callback that receives the Dimension the user settles on.
     */
    public interface OnDimensionSetListener {
        void onDimensionSet(Dimension dimension);
    }
}
