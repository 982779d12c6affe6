/*
 * A bottom sheet with one wired button, which closes the sheet and then notifies the listener if
 * one is set.
 */
package ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velvirel.image_compressor.R;

/** Tells a premium user they already own premium; "how to cancel" hands over to the listener. */
public final class PremiumDialogFragment extends BottomSheetDialogFragment {
    public Listener listener;

    public interface Listener {
        void onHowToCancelClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.already_premium_dialog, container, false);
        view.findViewById(R.id.howToCancelButton).setOnClickListener(v -> {
            // Dismissal comes first, so the listener's action runs with the sheet already closing.
            // With a null listener the button only closes the sheet.
            dismiss();
            if (listener != null) {
                listener.onHowToCancelClicked();
            }
        });
        return view;
    }
}
