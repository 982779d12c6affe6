/*
 * Shows the size input layout. The set button parses the field, rejects bad input, passes a
 * FixedSize to the listener and closes the dialog. The close button only dismisses.
 */
package ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.FixedSize;

/**
 * Asks for a custom target file size in KB and hands it on as a selected custom FixedSize
 * (1 KB = 1024 bytes, as the preset sizes).
 */
public final class CustomSizeDialog extends DialogFragment {
    public CustomSizeListener listener;

    public interface CustomSizeListener {
        void onCustomSizeSelected(FixedSize fixedSize);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.custom_size_input_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.closeButton).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.setSizeButton).setOnClickListener(v -> {
            CharSequence text = ((TextInputEditText) view.findViewById(R.id.sizeField)).getText();
            long kiloBytes;
            try {
                // Null text, non-numbers and numbers too large for a long all become 0 here.
                kiloBytes = text == null ? 0L : Long.parseLong(text.toString().trim());
            } catch (NumberFormatException e) {
                kiloBytes = 0L;
            }
            // Zero or negative sizes return without dismissing, so the dialog stays open for
            // another entry.
            if (kiloBytes <= 0L) {
                return;
            }
            if (listener != null) {
                // For example, 200 typed becomes 204800 bytes. With no listener set the value is
                // dropped, but the dialog still closes.
                listener.onCustomSizeSelected(new FixedSize(getString(R.string.custom), kiloBytes * 1024L, true, true));
            }
            dismiss();
        });
    }
}
