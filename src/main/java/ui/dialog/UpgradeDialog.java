package ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvirel.image_compressor.R;

import java.util.Timer;
import java.util.TimerTask;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Full-screen upgrade prompt. When waiting is true, it also runs a countdown that ticks once a
 * second.
 */
public final class UpgradeDialog extends DialogFragment {
    public boolean waiting;
    public UpgradeListener listener;
    public final int timeoutMillis = 30000;
    public Timer timer;
    public TimerTask timerTask;

    public interface UpgradeListener {
        void onCancel();

        void onUpgrade();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.upgrade_to_pro_popup_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.findViewById(R.id.noThanksButton).setOnClickListener(new UpgradeClickListener(this, 0));
        view.findViewById(R.id.upgradeButton).setOnClickListener(new UpgradeClickListener(this, 1));
        if (this.waiting) {
            // Any earlier timer is cancelled before a new one is made, so a recreated view never
            // leaves two timers ticking.
            cancelTimer();
            this.timer = new Timer();
            // A one-element array lets the task and its UI-thread runnable share a mutable
            // counter.
            int[] elapsedSeconds = {0};
            // Ticks once a second and updates the dialog on the UI thread.
            CountdownTask countdownTask = new CountdownTask(this, elapsedSeconds);
            this.timerTask = countdownTask;
            Timer timer = this.timer;
            if (timer != null) {
                // A zero delay fires the first tick at once, then one every 1000 ms. Fixed-rate
                // scheduling catches up after a delay.
                timer.scheduleAtFixedRate(countdownTask, 0L, 1000L);
            }
            ((TextView) view.findViewById(R.id.upgradeMsg)).setText(getString(R.string.upgrade_msg_with_waiting));
            view.findViewById(R.id.waitTimeView).setVisibility(View.VISIBLE);
            return;
        }
        ((TextView) view.findViewById(R.id.upgradeMsg)).setText(getString(R.string.upgrade_msg));
        // Without waiting, any running timer is stopped and the wait view is hidden.
        cancelTimer();
        view.findViewById(R.id.waitTimeView).setVisibility(View.GONE);
    }

    /**
     * A cancelled Timer cannot be scheduled again, which is why onViewCreated builds a fresh one. Failures
     * are printed instead of thrown, so the caller's teardown continues.
     */
    public final void cancelTimer() {
        try {
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
            }
            Timer timer2 = this.timer;
            if (timer2 != null) {
                timer2.purge();
            }
            TimerTask timerTask = this.timerTask;
            if (timerTask != null) {
                timerTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The timer stops first, so no tick posts UI work after dismiss().
     */
    public final void stopCountdown() {
        cancelTimer();
        dismiss();
    }

    /**
     * Stopping here keeps the timer from outliving the view. The dialog itself is not dismissed:
     * after rotation it is restored, and onViewCreated starts a new timer for the new view.
     */
    @Override
    public void onDestroyView() {
        cancelTimer();
        super.onDestroyView();
    }
}
