package ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.velvirel.image_compressor.R;

/**
 * Bottom sheet shown while a purchase runs. The shown flag guards against stacking duplicate
 * copies.
 */
public final class PurchaseProgressDialog extends com.google.android.material.bottomsheet.b_2 {
    public static final int UNSET_STATE = 0;
    public boolean shown;
    public PurchaseListener listener;

    public interface PurchaseListener {
        void onPurchase();
    }

    @Override
    public void Z(Bundle savedInstanceState) {
        super.Z(savedInstanceState);
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h5.e_2.h(inflater, "inflater");
        return inflater.inflate(R.layout.purchase_progress_layout, container, false);
    }

    @Override
    public void l0(View view, Bundle savedInstanceState) {
        h5.e_2.h(view, "view");
        this.l0 = false;
        // The Dialog is made non-cancelable, so a back press does not close it.
        Dialog dialog = this.q0;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        h5.e_2.h(dialog, "dialog");
        // The flag is reset before the super call, so a later H0 can show the sheet again after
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
        // The flag is set only after super.H0 returns, so a throw there leaves it false.
        this.shown = true;
    }
}
