package ui.dialog;

import android.view.View;

/**
 * Index 0 calls onShowOutput and any other index calls onCancel. Both call C0(false, false) before
 * the listener.
 */
public final class SavingClickListener implements View.OnClickListener {
    public final int index;
    public final SavingProgressDialog dialog;

    public SavingClickListener(SavingProgressDialog savingProgressDialog, int i) {
        this.index = i;
        this.dialog = savingProgressDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SavingProgressDialog savingProgressDialog = this.dialog;
                int i = SavingProgressDialog.UNSET_COUNT;
                h5.e_2.h(savingProgressDialog, "this$0");
                // C0 runs even when no listener is set. The callback comes after it.
                savingProgressDialog.C0(false, false);
                SavingProgressDialog.SavingListener savingListener = savingProgressDialog.listener;
                if (savingListener != null) {
                    savingListener.onShowOutput();
                }
                return;
            default:
                SavingProgressDialog savingProgressDialog2 = this.dialog;
                int i2 = SavingProgressDialog.UNSET_COUNT;
                h5.e_2.h(savingProgressDialog2, "this$0");
                savingProgressDialog2.C0(false, false);
                SavingProgressDialog.SavingListener savingListener2 = savingProgressDialog2.listener;
                if (savingListener2 != null) {
                    savingListener2.onCancel();
                }
                return;
        }
    }
}
