/*
 * Serves every button on the more screen from one click handler that switches on an action code
 * fixed at construction. Back navigation goes through the activity's back dispatcher. The store,
 * share, support, premium and about actions reach startActivity through the activity's
 * IntentNavigator. Action 1 builds the theme picker itself from the activity's lazily created
 * ThemeDialog and the theme stored in the view model's SettingsPrefs. Any code outside 0 to 6
 * opens the privacy policy dialog.
 */
package app.ui.more;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvirel.image_compressor.R;
import app.imagecompressor.SettingsPrefs;
import app.media.PrivacyPolicyDialog;
import ui.dialog.ThemeDialog;
import ui.helpers.IntentNavigator;
import com.velvirel.image_compressor.ui.more.activity.AboutAppActivity;
import com.velvirel.image_compressor.ui.more.activity.MoreActivity;
import com.velvirel.image_compressor.ui.more.viewmodel.MoreViewModel;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class MoreClickListener implements View.OnClickListener {
    public final int action;
    public final MoreActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MoreActivity activity = this.activity;
                // Goes through the back dispatcher rather than finish(), so registered back
                // callbacks get to handle the press first.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                MoreActivity activity = this.activity;
                ThemeDialog themeDialog = (ThemeDialog) activity.themeDialogLazy.getValue();
                SettingsPrefs settingsHelper = ((MoreViewModel) activity.viewModelLazy.getValue()).settingsHelper;
                // The stored theme defaults to 2 when the key was never written, so the dark
                // option is pre-selected at first; a stored value outside 1 to 3 leaves no option
                // checked.
                int appTheme = settingsHelper.preferences.getInt("app_theme", 2);
                // Inflated with a null parent because the dialog supplies the container; each
                // click inflates a new view.
                View dialogView = LayoutInflater.from(themeDialog.context).inflate(R.layout.app_theme_dialog, null, false);
                // The group listener is attached before the pre-selection below, so the setChecked
                // call also fires it once with the stored theme.
                themeDialog.dialogView = dialogView;
                ((RadioGroup) dialogView.findViewById(R.id.appThemeOptions)).setOnCheckedChangeListener(themeDialog.checkedChangeListener);
                // Pre-select the radio button of the stored theme (1 light, 2 dark, 3 system default)
                if (appTheme == 1) {
                    ((RadioButton) themeDialog.dialogView.findViewById(R.id.appThemeLight)).setChecked(true);
                } else if (appTheme == 2) {
                    ((RadioButton) themeDialog.dialogView.findViewById(R.id.appThemeDark)).setChecked(true);
                } else if (appTheme == 3) {
                    ((RadioButton) themeDialog.dialogView.findViewById(R.id.appThemeSystemDefault)).setChecked(true);
                }
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(themeDialog.context);
                builder.setView(themeDialog.dialogView);
                // A new dialog is built on every click and kept on themeDialog.dialog before being
                // shown.
                themeDialog.dialog = builder.create();
                if (!themeDialog.dialog.isShowing()) {
                    Dialog dialog = themeDialog.dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                return;
            }
            case 2: {
                MoreActivity activity = this.activity;
                activity.getActivityNavigator().openPremiumApp();
                return;
            }
            case 3: {
                MoreActivity activity = this.activity;
                IntentNavigator navigator = activity.getActivityNavigator();
                try {
                    // Tries the store app's market scheme first; if no activity can handle it,
                    // ActivityNotFoundException sends the same listing to a browser over https.
                    navigator.activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.example.app")));
                } catch (ActivityNotFoundException e) {
                    // This fallback is not wrapped, so if nothing handles the web intent either,
                    // the exception leaves onClick.
                    navigator.activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
                }
                return;
            }
            case 4: {
                MoreActivity activity = this.activity;
                IntentNavigator navigator = activity.getActivityNavigator();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The link is the store details URL for the running package name, read at click
                // time.
                String text = "Check The Awesome Image Compressor and Resizer Application for Free. Get it from "
                        + ("https://play.google.com/store/apps/details?id=" + navigator.activity.getPackageName());
                intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                intent.putExtra("android.intent.extra.TEXT", text);
                // Wrapped in a chooser so the user picks the target app each time, and no default
                // is remembered.
                navigator.activity.startActivity(Intent.createChooser(intent, "Subject Via"));
                return;
            }
            case 5: {
                MoreActivity activity = this.activity;
                activity.getActivityNavigator().sendEmailSupport();
                return;
            }
            case 6: {
                MoreActivity activity = this.activity;
                IntentNavigator navigator = activity.getActivityNavigator();
                // An explicit intent, so the about screen opens inside this app whatever other
                // apps declare.
                Intent intent = new Intent(navigator.activity, AboutAppActivity.class);
                navigator.activity.startActivity(intent);
                return;
            }
            default: {
                MoreActivity activity = this.activity;
                // Reached for any action code outside 0 to 6.
                new PrivacyPolicyDialog(activity).showDialog();
                return;
            }
        }
    }

    public MoreClickListener(MoreActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
