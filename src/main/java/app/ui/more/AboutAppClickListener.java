/*
 * Handles clicks on the about screen, choosing its behaviour from an action code fixed at
 * construction, so one class can serve several buttons.
 */
package app.ui.more;

import android.view.View;

import com.velvirel.image_compressor.ui.more.activity.AboutAppActivity;
import app.media.PrivacyPolicyDialog;

public final class AboutAppClickListener implements View.OnClickListener {
    public final int action;
    public final AboutAppActivity activity;

    @Override
    public final void onClick(View view) {
        // Only code 0 closes the activity; every other value, not just 1, shows the privacy policy
        // dialog.
        switch (this.action) {
            case 0: {
                AboutAppActivity activity = this.activity;
                activity.finish();
                return;
            }
            default: {
                AboutAppActivity activity = this.activity;
                new PrivacyPolicyDialog(activity).showDialog();
                return;
            }
        }
    }

    public AboutAppClickListener(AboutAppActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
