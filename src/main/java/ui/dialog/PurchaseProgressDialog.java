package ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.velvirel.image_compressor.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom sheet shown while a purchase runs. The shown flag guards against stacking duplicate
 * copies.
 */
public final class PurchaseProgressDialog extends BottomSheetDialogFragment {
    public boolean shown;
    public PurchaseListener listener;

    public interface PurchaseListener {
        void onPurchase();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.purchase_progress_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        setCancelable(false);
        // The Dialog is made non-cancelable, so a back press does not close it.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The flag is reset before the super call, so a later show() call can show the sheet again after
        // any dismissal.
        this.shown = false;
        super.onDismiss(dialog);
    }

    // Ignores repeated show requests while the sheet is already showing.
    @Override
    public void show(FragmentManager manager, String str) {
        if (this.shown) {
            return;
        }
        super.show(manager, str);
        // The flag is set only after super.show returns, so a throw there leaves it false.
        this.shown = true;
    }
}
