/*
 * Delayed task that hides the rating dialog's star hint, doing nothing if the dialog is no longer
 * showing.
 */
package app.rating;

import android.view.View;

public class HideHintTask implements Runnable
{
    public final RatingDialog dialog;


    public HideHintTask(final RatingDialog dialog)
    {
        this.dialog = dialog;
    }


    @Override
    public void run()
    {
        if (this.dialog.isShowing())
        {
            this.dialog.starHint.setVisibility(View.GONE);
        }
    }
}
