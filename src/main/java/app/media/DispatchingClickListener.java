/*
 * Serves five screens with one click listener class. Each constructor records a kind code and the
 * object to act on. onClick switches on that code, casts target back to its type and acts on it.
 * Kinds 0 and 1 dismiss a dialog only if it is showing, and 2 finishes the full-screen image
 * activity. Kind 3 goes through the back-pressed dispatcher, and every other kind treats target as
 * an OutputActivity.
 */
package app.media;

import android.app.Dialog;
import android.view.View;

import androidx.activity.ComponentActivity;

import ui.dialog.DialogBuilder;

import com.velvirel.image_compressor.ui.fullScreenImage.FullScreenImageActivity;
import com.velvirel.image_compressor.ui.imageFit.activity.ImageFitActivity;
import com.velvirel.image_compressor.ui.output.activity.OutputActivity;


import kotlin.jvm.internal.Intrinsics;

public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Must match the type of target, or the casts in onClick throw ClassCastException. Only the
     * constructors assign it, to a value from 0 to 4.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");

                Dialog dialog1 = dialog.dialog;
                // Returns early when there is no dialog or it is already hidden, so a repeated
                // click does nothing.
                if (dialog1 == null || !dialog1.isShowing()) {
                    return;
                }

                Dialog dialog2 = dialog.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }

                return;
            }
            case 1: {
                DialogBuilder builder = (DialogBuilder) target;
                Intrinsics.checkNotNullParameter(builder, "this$0");

                Dialog dialog = builder.dialog;
                Boolean showing;
                if (dialog != null) {
                    showing = dialog.isShowing();
                    Intrinsics.checkNotNull(showing);
                    if (showing) {
                        Dialog dialog2 = builder.dialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                    }
                }
                return;
            }
            case 2: {
                FullScreenImageActivity target = (FullScreenImageActivity) this.target;

                Intrinsics.checkNotNullParameter(target, "this$0");

                target.finish();
                return;
            }
            case 3: {
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back behaviour.
                ComponentActivity target = (ImageFitActivity) this.target;

                Intrinsics.checkNotNullParameter(target, "this$0");

                target.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            // Covers kind 4, and any unexpected kind would also land here and be cast to
            // OutputActivity.
            default: {
                OutputActivity target = (OutputActivity) this.target;

                Intrinsics.checkNotNullParameter(target, "this$0");

                // Calls onBackPressed on the activity directly, unlike kind 3, which uses the
                // dispatcher.
                target.onBackPressed();
                return;
            }
        }
    }

    public DispatchingClickListener(final DialogBuilder builder) {
        kind = 1;
        target = builder;
    }

    public DispatchingClickListener(final FullScreenImageActivity activity) {
        kind = 2;
        target = activity;
    }

    public DispatchingClickListener(final ImageFitActivity activity) {
        kind = 3;
        target = activity;
    }

    public DispatchingClickListener(final OutputActivity activity) {
        kind = 4;
        target = activity;
    }

    public DispatchingClickListener(PrivacyPolicyDialog privacyPolicyDialog) {
        kind = 0;
        target = privacyPolicyDialog;
    }
}
