/*
 * Click handler shared by the two buttons of a SavingProgressDialog, which picks its action by the
 * index fixed when it is constructed.
 */
package ui.dialog;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Index 0 calls onShowOutput and any other index calls onCancel. Both call dismiss() before
 * the listener.
 */
public final class SavingClickListener implements View.OnClickListener {
    /**
     * Only 0 is singled out; 1 or any other value takes the cancel path.
     */
    public final int index;
    public final SavingProgressDialog dialog;

    public SavingClickListener(SavingProgressDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SavingProgressDialog savingProgressDialog = this.dialog;
                Intrinsics.checkNotNullParameter(savingProgressDialog, "this$0");
                // dismiss() runs even when no listener is set. The callback comes after it.
                savingProgressDialog.dismiss();
                // The listener is read at click time, not at construction, so it reflects whatever
                // the dialog holds when the button is pressed. When it is null, the click only
                // closes the dialog.
                SavingProgressDialog.SavingListener savingListener = savingProgressDialog.listener;
                if (savingListener != null) {
                    savingListener.onShowOutput();
                }
                return;
            default:
                SavingProgressDialog cancelledDialog = this.dialog;
                Intrinsics.checkNotNullParameter(cancelledDialog, "this$0");
                cancelledDialog.dismiss();
                // Same order as the first branch, so either button leaves the dialog dismissed
                // before any callback code runs.
                SavingProgressDialog.SavingListener cancelListener = cancelledDialog.listener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                return;
        }
    }
}
