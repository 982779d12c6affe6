package ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.velvirel.image_compressor.R;

/**
 * The app theme picker (light, dark, follow the system). The More screen inflates its view, checks
 * the stored theme and builds the dialog; a choice goes to the listener and closes the dialog.
 */
public final class ThemeDialog {
    public final Context context;
    public ThemeDialogListener listener;
    public View dialogView;
    public AlertDialog dialog;

    public final RadioGroup.OnCheckedChangeListener checkedChangeListener = (group, checkedId) -> {
        if (checkedId == R.id.appThemeLight) {
            listener.onLightThemeSelected();
        } else if (checkedId == R.id.appThemeDark) {
            listener.onDarkThemeSelected();
        } else if (checkedId == R.id.appThemeSystemDefault) {
            listener.onSystemThemeSelected();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    };

    public ThemeDialog(Context context, ThemeDialogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface ThemeDialogListener {
        void onLightThemeSelected();

        void onDarkThemeSelected();

        void onSystemThemeSelected();
    }
}
