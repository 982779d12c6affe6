/*
 * Click handler for a PurchaseProgressDialog that, by the index fixed at construction, either only
 * dismisses the sheet or first calls its PurchaseListener.onPurchase and then dismisses it. Every
 * path ends in dismiss(), which leads to the sheet's onDismiss resetting its shown flag, so the
 * same sheet can be shown again later.
 */
package ui.dialog;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SheetClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and is set once in the constructor.
     */
    public final int index;
    public final PurchaseProgressDialog dialog;

    public SheetClickListener(PurchaseProgressDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indexes 0, 2 and 3 only call dismiss() on the sheet. Index 1 and any value outside 0–3 notify
        // the purchase listener first, then call dismiss().
        switch (this.index) {
            case 0:
                // Held through its BottomSheetDialogFragment supertype because this branch needs
                // nothing beyond dismiss().
                BottomSheetDialogFragment sheet = this.dialog;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                sheet.dismiss();
                return;
            case 1:
                PurchaseProgressDialog purchaseProgressDialog = this.dialog;
                Intrinsics.checkNotNullParameter(purchaseProgressDialog, "this$0");
                // A null listener is skipped, but dismiss() still runs, so the sheet is handled the same
                // way either way.
                PurchaseProgressDialog.PurchaseListener purchaseListener = purchaseProgressDialog.listener;
                if (purchaseListener != null) {
                    // onPurchase is called before dismiss(), so the callback runs while the sheet
                    // is still showing.
                    purchaseListener.onPurchase();
                }
                purchaseProgressDialog.dismiss();
                return;
            case 2:
                BottomSheetDialogFragment sheet2 = this.dialog;
                Intrinsics.checkNotNullParameter(sheet2, "this$0");
                sheet2.dismiss();
                return;
            case 3:
                BottomSheetDialogFragment sheet3 = this.dialog;
                Intrinsics.checkNotNullParameter(sheet3, "this$0");
                sheet3.dismiss();
                return;
            default:
                // Any index outside 0 to 3 falls back to the same purchase-then-dismiss path as
                // index 1.
                PurchaseProgressDialog purchaseProgressDialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(purchaseProgressDialog2, "this$0");
                PurchaseProgressDialog.PurchaseListener purchaseListener2 = purchaseProgressDialog2.listener;
                if (purchaseListener2 != null) {
                    purchaseListener2.onPurchase();
                }
                purchaseProgressDialog2.dismiss();
                return;
        }
    }
}
