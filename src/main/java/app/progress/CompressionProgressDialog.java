/*
 * Shows image compression progress in a bottom sheet and, once every image is finished, swaps to a
 * done view with an animation and two buttons. The host pushes snapshots through updateProgress
 * and may set listener to hear which button was pressed. Each snapshot is stored in progress, so
 * onViewCreated can replay the latest one when the view appears after updates were sent. Button
 * clicks go through CompressionDialogClickListener, which calls the listener and dismisses the
 * sheet.
 */
package app.progress;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageCompressionProgress;

/**
 * A modal bottom sheet dialog which shows the in-progress image compression
 */
public final class CompressionProgressDialog extends HiltBottomSheetFragment {
    /**
     * Optional; the click listener checks it for null before calling either method.
     */
    public CompressionActionListener listener;
    public ImageCompressionProgress progress;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new BottomSheetDialog(getContext(), getTheme());
        dialog.setOnShowListener(BottomSheetShowListener.INSTANCE);
        return dialog;
    }

    /**
     * Redraws the sheet from one progress snapshot. It does nothing unless the fragment is added,
     * not hidden, and its view exists and is visible, so calls made while no view exists are
     * dropped.
     */
    public final void updateProgress(ImageCompressionProgress newProgress) {
        // Kept even when no view exists, so the sheet shows the latest progress once it is shown.
        progress = newProgress;
        if (isAdded() && !isHidden() && getView() != null && getView().getVisibility() == View.VISIBLE) {

            if (getView().findViewById(R.id.circularProgressBar) != null) {
                // Casting to float avoids integer division: 3 done of 4 gives 0.75 * 100 = 75,
                // where int division would give 0.
                float percentCompleted = ((float) newProgress.getTotalDone() / (float) newProgress.getTotalToDone()) * 100f;

                ((CircularProgressBar) getView().findViewById(R.id.circularProgressBar)).setIndeterminateMode(percentCompleted <= 0f);

                ((AppCompatTextView) getView().findViewById(R.id.progressMessage)).setText(
                        newProgress.getTotalDone() + "/" + newProgress.getTotalToDone()
                );

                // An empty message leaves the previous text on screen.
                if (newProgress.getMessage().length() > 0)
                    ((AppCompatTextView) getView().findViewById(R.id.compressionProgressMessage)).setText(
                            newProgress.getMessage()
                    );

                // Progress is set only once it is positive, so the indeterminate spinner shown at
                // zero is not overwritten.
                if (percentCompleted > 0f)
                    ((CircularProgressBar) getView().findViewById(R.id.circularProgressBar)).setProgress(percentCompleted);

                // Failed images count toward completion: 8 done and 2 failed out of 10 switches to
                // the done view even though the bar stands at 80 percent.
                if (newProgress.getTotalDone() + newProgress.getTotalFailed() == newProgress.getTotalToDone()) {
                    if (newProgress.getMessage().length() > 0) {
                        ((AppCompatTextView) getView().findViewById(R.id.compressionDoneMessage)).setText(newProgress.getMessage());
                    }

                    ((ConstraintLayout) getView().findViewById(R.id.compressionInProgressLayout)).setVisibility(View.GONE);
                    ((ConstraintLayout) getView().findViewById(R.id.compressionDoneLayout)).setVisibility(View.VISIBLE);
                    ((LottieAnimationView) getView().findViewById(R.id.compressionDoneIcon)).playAnimation();
                }
            }
        }
    }

    /**
     * Replays the stored snapshot, since updateProgress ignores calls made before a view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (progress != null) {
            updateProgress(progress);
        }

        // Index 0 maps to onShowOutput and 1 to onNoThanks in CompressionDialogClickListener.
        getView().findViewById(R.id.showOutputButton).setOnClickListener(
                new CompressionDialogClickListener(CompressionProgressDialog.this, 0)
        );

        getView().findViewById(R.id.noThanksButton).setOnClickListener(
                new CompressionDialogClickListener(CompressionProgressDialog.this, 1)
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.image_compression_progress_layout, container, false);
    }

    /**
     * Implemented by the host; each callback is followed by the sheet dismissing itself.
     */
    public interface CompressionActionListener {
        void onShowOutput();

        void onNoThanks();
    }
}
