/*
 * Shows the purchase progress dialog's purchaseCancelRoot panel on the UI thread. When the
 * activity is neither finishing nor destroyed, it hides the success and internet-required panels
 * and the progress bar, then wires the OK and contact-support buttons through ClickBinder with
 * action codes 0 and 1. If the activity is finishing or destroyed, nothing changes.
 */
package app.premium;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.jobs.ClickBinder;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity;

import kotlin.jvm.internal.Intrinsics;

import ui.dialog.PurchaseProgressDialog;

public final class PurchaseViewUpdater implements Runnable {
    public final PremiumAppActivity activity;

    public PurchaseViewUpdater(PremiumAppActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PremiumAppActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Skips the update when the activity has started finishing or is destroyed, since this
        // runnable may still be queued after that point.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            PurchaseProgressDialog purchaseProgressDialog = activity.getProgressDialog();
            View view = purchaseProgressDialog.getView();
            ((ConstraintLayout) (view == null ? null : view.findViewById(R.id.purchaseCancelRoot))).setVisibility(View.VISIBLE);
            View view2 = purchaseProgressDialog.getView();
            ((ConstraintLayout) (view2 == null ? null : view2.findViewById(R.id.purchaseSuccessRoot))).setVisibility(View.GONE);
            View view3 = purchaseProgressDialog.getView();
            ((ConstraintLayout) (view3 == null ? null : view3.findViewById(R.id.internetRequiredRoot))).setVisibility(View.GONE);
            View view4 = purchaseProgressDialog.getView();
            ((ProgressBar) (view4 == null ? null : view4.findViewById(R.id.purchaseProgress))).setVisibility(View.GONE);
            View view5 = purchaseProgressDialog.getView();
            // ClickBinder receives the dialog, an action code and the button: code 0 goes to the
            // OK button and code 1 to contact support.
            ClickBinder.bindClick(purchaseProgressDialog, 0, (TextView) (view5 == null ? null : view5.findViewById(R.id.purchaseCancelOkButton)));
            View view6 = purchaseProgressDialog.getView();
            ClickBinder.bindClick(purchaseProgressDialog, 1, (TextView) (view6 == null ? null : view6.findViewById(R.id.contactSupportButton)));
            return;
        }
    }
}
