/*
 * Serves as a dialog click listener with one of two behaviours, fixed by the constructor used.
 * Built from a callback, it invokes that callback; built from a DialogHelper, it dismisses the
 * helper's current dialog when one is showing. DialogHelper uses the first for a confirm dialog's
 * positive button and the second for its negative button.
 */
package ui.helpers;

import kotlin.jvm.functions.Function0;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * 0 for the callback constructor and 1 for the DialogHelper one; target holds the matching
     * object, and onClick casts it back according to type.
     */
    public final int type;
    public final Object target;

    public DialogClickHandler(Function0<Unit> positiveCallback) {
        type = 0;
        target = positiveCallback;
    }

    public DialogClickHandler(DialogHelper dialogHelper) {
        type = 1;
        target = dialogHelper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                Function0<Unit> positiveCallback = (Function0<Unit>) target;
                Intrinsics.checkNotNullParameter(positiveCallback, "$positiveCallback");
                positiveCallback.invoke();
                return;
            }
            case 1: {
                DialogHelper dialogHelper = (DialogHelper) target;
                Intrinsics.checkNotNullParameter(dialogHelper, "this$0");
                Dialog dialog2 = dialogHelper.dialog;
                if (dialog2 != null) {
                    if (dialog2.isShowing()) {
                        AlertDialog alertDialog = dialogHelper.dialog;
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                }
                return;
            }
        }
    }
}
