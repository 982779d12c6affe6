/*
 * One click handler serves the comparison screen's buttons, with action choosing the behaviour. 0
 * opens the share popup anchored to the share button, and 1 asks for confirmation before deleting
 * the current image. 2 shows the current image's details dialog, and any other value acts as a
 * back press. Each branch works only through the activity it was given.
 */
package app.garrozo;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import app.details.ImageDetailsDialog;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.outputWithComparison.activity.OutputWithComparisonActivity;

import androidx.appcompat.view.SupportMenuInflater;

import ui.helpers.DialogHelper;

public final class OutputClickListener implements View.OnClickListener {
    public final int action;
    public final OutputWithComparisonActivity activity;

    public OutputClickListener(OutputWithComparisonActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                OutputWithComparisonActivity activity = this.activity;
                PopupMenu popupMenu = new PopupMenu(activity, (TextView) activity.findViewById(R.id.shareButton));
                new SupportMenuInflater(activity).inflate(R.menu.image_share_option_menu, popupMenu.getMenu());
                // The popup's item clicks go to OutputResultObserver, whose onMenuItemClick
                // ignores its kind, so the 2 here does not change which images are shared.
                popupMenu.setOnMenuItemClickListener(new OutputResultObserver(activity, 2));
                // Throws IllegalStateException when the popup has no anchor.
                popupMenu.show();
                return;
            }
            case 1: {
                OutputWithComparisonActivity activity = this.activity;
                DialogHelper dialogHelper = activity.getDialogHelper();
                String message = activity.getString(R.string.image_delete_warning_msg);
                // Deletion is wrapped in DeleteCurrentImageAction and handed to the confirm
                // dialog; nothing is removed in this branch.
                dialogHelper.showConfirmDialog(message, new DeleteCurrentImageAction(activity));
                return;
            }
            case 2: {
                OutputWithComparisonActivity activity = this.activity;
                ImageFile imageFile = activity.getCurrentImage();
                ImageDetailsDialog detailsDialog = new ImageDetailsDialog();
                detailsDialog.image = imageFile;
                // Showing through the activity's support fragment manager ties the dialog to the
                // activity's lifecycle under the tag compressed_image_details.
                detailsDialog.show(activity.getSupportFragmentManager(), "compressed_image_details");
                return;
            }
            default: {
                OutputWithComparisonActivity activity = this.activity;
                activity.onBackPressed();
                return;
            }
        }
    }
}
