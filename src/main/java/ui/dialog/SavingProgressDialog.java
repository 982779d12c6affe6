package ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.velvirel.image_compressor.R;

/**
 * Full-screen progress dialog. It loops a progress animation until showDone switches it to the
 * finished state.
 */
public final class SavingProgressDialog extends androidx.fragment.app.l_2 {
    public SavingListener listener;

    public interface SavingListener {
        void onCancel();

        void onShowOutput();
    }

    @Override
    public void Z(Bundle savedInstanceState) {
        super.Z(savedInstanceState);
        // Applies the platform light full-screen theme without an action bar.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h5.e_2.h(inflater, "inflater");
        return inflater.inflate(R.layout.saving_progress_dialog, container, false);
    }

    /**
     * Both buttons start hidden. A repeat count of -1 loops the animation until
     * showDone replaces it.
     */
    @Override
    public void l0(View view, Bundle savedInstanceState) {
        h5.e_2.h(view, "view");
        ((TextView) Q.findViewById(R.id.showOutputButton)).setVisibility(View.GONE);
        ((TextView) Q.findViewById(R.id.noThanksButton)).setVisibility(View.GONE);
        ((LottieAnimationView) Q.findViewById(R.id.progressIcon)).playAnimation();
        ((LottieAnimationView) Q.findViewById(R.id.progressIcon)).setRepeatCount(-1);
        ((TextView) Q.findViewById(R.id.noThanksButton)).setOnClickListener(new SavingClickListener(this, 0));
        ((TextView) Q.findViewById(R.id.showOutputButton)).setOnClickListener(new SavingClickListener(this, 1));
    }

    /**
     * outputFolder is placed into the done message. Both buttons are revealed only here.
     */
    /** True while the sheet is added and its dialog is on screen. */
    public final boolean isShowing() {
        return isAdded() && getDialog() != null && getDialog().isShowing();
    }

    public final void showDone(String outputFolder) {
        h5.e_2.h(outputFolder, "outputFolder");
        // Looks up the raw resource "done" by name at runtime. getIdentifier returns 0 when no
        // such resource exists.
        int doneAnimationId = L().getIdentifier("done", "raw", s0().getPackageName());
        ((LottieAnimationView) Q.findViewById(R.id.progressIcon)).setAnimation(doneAnimationId);
        ((LottieAnimationView) Q.findViewById(R.id.progressIcon)).setRepeatCount(1);
        ((LottieAnimationView) Q.findViewById(R.id.progressIcon)).playAnimation();
        ((TextView) Q.findViewById(R.id.header)).setText(getString(R.string.save_done_header));
        ((TextView) Q.findViewById(R.id.saveImageMessage)).setText(getString(R.string.save_done_msg, outputFolder));
        ((TextView) Q.findViewById(R.id.showOutputButton)).setVisibility(View.VISIBLE);
        ((TextView) Q.findViewById(R.id.noThanksButton)).setVisibility(View.VISIBLE);
    }
}
