/*
 * Per-star click handler that updates the rating dialog.
 */
package app.rating;

import android.view.View;

public class StarClickListener implements View.OnClickListener
{
    public final RatingDialog dialog;
    public final int starValue;


    public StarClickListener(final RatingDialog dialog, final int starValue)
    {
        this.dialog = dialog;
        this.starValue = starValue;
    }


    // Tapping the currently selected star lowers the rating by one.
    @Override
    public void onClick(final View view)
    {
        // For example, with rating 3, tapping star 3 gives 2 and tapping star 4 gives 4; tapping
        // star 1 at rating 1 clears the rating to 0.
        this.dialog.setRating(this.starValue - (this.dialog.rating == this.starValue ? 1 : 0));
    }
}
