/*
 * Timer task that, each time the timer thread runs it, posts a DispatchRunnable to the dialog's
 * activity UI thread, handing over the same elapsedSeconds array instance every time.
 */
package ui.dialog;

import app.jobs.DispatchRunnable;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public static final int UNSET_DELAY = 0;
    public final UpgradeDialog dialog;
    public final int[] elapsedSeconds;

    public CountdownTask(UpgradeDialog dialog, int[] elapsedSeconds) {
        this.dialog = dialog;
        this.elapsedSeconds = elapsedSeconds;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.dialog.requireActivity().runOnUiThread(new DispatchRunnable(this.elapsedSeconds, this.dialog));
    }
}
