package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvirel.image_compressor.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Explains why the app reads the images; "Allow" closes the sheet and lets the screen ask for the permission. */
public final class StoragePermissionDialog extends BottomSheetDialogFragment {
    public Listener listener;

    public interface Listener {
        void onAllowPermissionButtonClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.storage_permission_dialog, container, false);
        view.findViewById(R.id.allowPermissionButton).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAllowPermissionButtonClicked();
            }
        });
        return view;
    }
}
