/*
 * Full-screen, frameless dialog that loops a progress animation while saving. When showDone is
 * called with the output folder, it swaps in a done animation, rewrites the header and message,
 * and reveals the two buttons. Clicks go through SavingClickListener, which dismisses the dialog
 * and then calls the SavingListener. showDone reaches its views through getView(), so it must be
 * called while the view exists; isShowing lets callers check the dialog's state first.
 */
package ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.velvirel.image_compressor.R;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SavingProgressDialog extends DialogFragment {
    /**
     * Target of the button callbacks. It may stay null, in which case the buttons only dismiss.
     */
    public SavingListener listener;

    public interface SavingListener {
        void onCancel();

        void onShowOutput();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME paired with a fullscreen theme makes the dialog cover the whole screen
        // with no window frame.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.saving_progress_dialog, container, false);
    }

    /**
     * Both buttons start hidden. A repeat count of -1 loops the animation until
     * showDone replaces it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((TextView) getView().findViewById(R.id.showOutputButton)).setVisibility(View.GONE);
        ((TextView) getView().findViewById(R.id.noThanksButton)).setVisibility(View.GONE);
        ((LottieAnimationView) getView().findViewById(R.id.progressIcon)).playAnimation();
        ((LottieAnimationView) getView().findViewById(R.id.progressIcon)).setRepeatCount(-1);
        ((TextView) getView().findViewById(R.id.noThanksButton)).setOnClickListener(new SavingClickListener(this, 0));
        ((TextView) getView().findViewById(R.id.showOutputButton)).setOnClickListener(new SavingClickListener(this, 1));
    }

    /** True while the sheet is added and its dialog is on screen. */
    public final boolean isShowing() {
        // Each check guards the next one: getDialog() is read only on an added fragment, and
        // isShowing is asked only of a non-null dialog.
        return isAdded() && getDialog() != null && getDialog().isShowing();
    }

    public final void showDone(String outputFolder) {
        Intrinsics.checkNotNullParameter(outputFolder, "outputFolder");
        // The done animation is looked up by name among raw resources at run time, and
        // getIdentifier returns 0 if none is found. Its repeat count of 1 plays it once and
        // repeats it once, after which it stops, unlike the looping progress animation.
        int doneAnimationId = getResources().getIdentifier("done", "raw", requireContext().getPackageName());
        ((LottieAnimationView) getView().findViewById(R.id.progressIcon)).setAnimation(doneAnimationId);
        ((LottieAnimationView) getView().findViewById(R.id.progressIcon)).setRepeatCount(1);
        ((LottieAnimationView) getView().findViewById(R.id.progressIcon)).playAnimation();
        ((TextView) getView().findViewById(R.id.header)).setText(getString(R.string.save_done_header));
        ((TextView) getView().findViewById(R.id.saveImageMessage)).setText(getString(R.string.save_done_msg, outputFolder));
        ((TextView) getView().findViewById(R.id.showOutputButton)).setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(R.id.noThanksButton)).setVisibility(View.VISIBLE);
    }
}
