/*
 * Owns one progress dialog and the latest confirm dialog for a context. The progress dialog is
 * created in the constructor; showProgress does nothing while it is already showing, and
 * hideProgress dismisses it only when it is showing. showConfirmDialog builds a yes/no dialog and
 * stores it in dialog so the no button's DialogClickHandler can dismiss it.
 */
package ui.helpers;

import kotlin.jvm.functions.Function0;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.velvirel.image_compressor.R;

import kotlin.Unit;

public final class DialogHelper {
    public final Context context;

    /**
     * Each showConfirmDialog call replaces this, so only the most recent confirm dialog can be
     * dismissed through it.
     */
    public AlertDialog dialog;
    public ProgressDialog progressDialog;

    public DialogHelper(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
    }

    //region================== progress dialog

    public final void hideProgress(){
        if(progressDialog != null){
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }
    /**
     * Bit 2 of defaultsMask forces isCancelable to true, overriding the value passed in.
     */
    public static void showProgress(DialogHelper dialogHelper, String message, boolean isCancelable, int defaultsMask){
        // For example, a mask of 3 has the bit with value 2 set, so a call passing false still
        // shows a cancelable dialog; a mask of 1 keeps the value passed in.
        if((defaultsMask & 2) != 0)
            isCancelable = true;
        if(dialogHelper.progressDialog != null && dialogHelper.progressDialog.isShowing()){
            return;
        }
        if(dialogHelper.progressDialog != null)
            dialogHelper.progressDialog.setMessage(message);
        if(dialogHelper.progressDialog != null)
            dialogHelper.progressDialog.setCancelable(isCancelable);
        if(dialogHelper.progressDialog != null)
            dialogHelper.progressDialog.show();
    }

    //endregion

    //region================== Dialogs
    public final void showConfirmDialog(String message, Function0<Unit> positiveCallback) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.yes), new DialogClickHandler(positiveCallback));
        builder.setNegativeButton(context.getString(R.string.no), new DialogClickHandler(this));
        dialog = builder.create();
        dialog.show();
    }

    //endregion
}
