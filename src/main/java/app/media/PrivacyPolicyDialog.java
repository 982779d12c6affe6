/*
 * Shows a bundled HTML page in a full-screen AlertDialog. showDialog inflates the layout, fills
 * the view fields, calls setUpListeners, loads the page and shows the dialog. Before that call,
 * every view field is null and setUpListeners does nothing. The close button hands this object to
 * DispatchingClickListener, which reads dialog to dismiss it. The WebView client hides the
 * progress bar when the page finishes.
 */
package app.media;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velvirel.image_compressor.R;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyDialog {

    /**
     * Set by showDialog, each field stays null when its id is missing from the layout, and every
     * use checks for null.
     */
    public WebView webView;
    public View rootView;
    public ProgressBar progressBar;
    public TextView headerText;
    public ImageView closeButton;

    /**
     * Created anew on each showDialog call, replacing any earlier one, and read by the
     * close-button listener.
     */
    public AlertDialog dialog;
    public final Activity activity;

    public final void setUpListeners() {
        ImageView closeButton = this.closeButton;
        if (closeButton != null) {
            closeButton.setOnClickListener(new DispatchingClickListener(this));
        }

        WebView wv = this.webView;
        if (wv != null) {
            // Registered before loadUrl in showDialog, so the page-finished callback is in place
            // for the first load.
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(url, "url");

                    ProgressBar progressBar = PrivacyPolicyDialog.this.progressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public final void showDialog() {
        View root = activity.getLayoutInflater()
            .inflate(R.layout.info_through_web_view_layout, (ViewGroup) null, false);
        rootView = root;
        webView = rootView == null ? null : (WebView) root.findViewById(R.id.info_view);
        progressBar = rootView == null ? null : (ProgressBar) rootView.findViewById(R.id.progressBar);
        headerText = rootView == null ? null : (TextView) rootView.findViewById(R.id.header_text);
        closeButton = rootView == null ? null : (ImageView) rootView.findViewById(R.id.close_button);

        TextView headerText = this.headerText;
        if (headerText != null) {
            headerText.setText(activity.getResources().getString(R.string.privacy_policy));
        }

        setUpListeners();
        WebView webView = this.webView;
        if (webView != null) {
            webView.setHorizontalScrollBarEnabled(true);
        }

        WebView wv = this.webView;
        if (wv != null) {
            wv.loadUrl("file:///android_asset/privacy_policy.html");
        }

        // The full-screen no-title theme makes the dialog cover the whole screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(rootView);
        dialog = builder.create();
        if (dialog != null) {
            dialog.show();
        }
    }

    public PrivacyPolicyDialog(final Activity activity) {
        this.activity = activity;
    }
}
