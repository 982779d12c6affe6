/*
 * Click handler for UpgradeDialog buttons. Index 0 only stops the countdown and dismisses the
 * dialog. Any other index does the same and then calls UpgradeListener.onUpgrade if a listener is
 * set.
 */
package ui.dialog;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class UpgradeClickListener implements View.OnClickListener {
    public final int index;
    public final UpgradeDialog dialog;

    public UpgradeClickListener(UpgradeDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpgradeDialog upgradeDialog;
        switch (this.index) {
            case 0:
                UpgradeDialog upgradeDialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(upgradeDialog2, "this$0");
                upgradeDialog2.stopCountdown();
                return;
            default:
                upgradeDialog = this.dialog;
                Intrinsics.checkNotNullParameter(upgradeDialog, "this$0");
                upgradeDialog.stopCountdown();
                // Neither branch calls UpgradeListener.onCancel. A null listener leaves the
                // upgrade click as a plain close.
                UpgradeDialog.UpgradeListener upgradeListener = upgradeDialog.listener;
                if (upgradeListener != null) {
                    upgradeListener.onUpgrade();
                    return;
                }
                return;
        }
    }
}
