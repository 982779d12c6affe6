/*
 * Holds a Context together with an AlertDialog and content view, both null until assigned.
 */
package ui.dialog;

import android.content.Context;
import android.view.View;

public final class DialogBuilder {
    public androidx.appcompat.app.AlertDialog dialog;
    public View contentView;
    public final Context context;

    public DialogBuilder(Context context) {
        this.context = context;
    }
}
