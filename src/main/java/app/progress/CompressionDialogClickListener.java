/*
 * Routes a click on one of the progress sheet's two buttons to the dialog's action listener, then
 * dismisses the dialog.
 */
package app.progress;

import android.view.View;

public final class CompressionDialogClickListener implements View.OnClickListener {
    public final int which;
    public final CompressionProgressDialog dialog;

    public CompressionDialogClickListener(CompressionProgressDialog dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View it) {
        // A which of 0 means the show-output button; any other value is treated as no thanks.
        switch (this.which) {
            case 0: {
                CompressionProgressDialog.CompressionActionListener listener = this.dialog.listener;
                // The listener is optional, so dialog.dismiss() still runs when none is set.
                if (listener != null) listener.onShowOutput();

                dialog.dismiss();
                break;
            }
            default: {
                CompressionProgressDialog.CompressionActionListener listener = this.dialog.listener;
                if (listener != null) listener.onNoThanks();

                // On both paths the callback runs before the dismissal.
                dialog.dismiss();
                break;
            }
        }
    }
}
