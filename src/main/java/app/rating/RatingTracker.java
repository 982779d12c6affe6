/*
 * Keeps the rating-prompt state in the rating_pop_up_tracker preferences: a compression counter
 * and a flag that RatingPrompter sets once the user picks a rating action.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

public final class RatingTracker {
    public final SharedPreferences prefs;
    /**
     * A single editor is created once and shared; RatingPrompter writes the flag through it.
     */
    public final SharedPreferences.Editor editor;

    public RatingTracker(Context context) {
        this.prefs = context.getSharedPreferences("rating_pop_up_tracker", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public final boolean shouldShowRatingPrompt() {
        // Example: after 10 increments, 10 > 10 is false; the 11th increment makes this true
        // unless the flag is set.
        return !this.prefs.getBoolean("is_rate_us_clicked", false) && this.prefs.getInt("total_compression_to_show_rating_popup", 0) > 10;
    }

    public final void increaseTotalCompressionToShowRatingPopup() {
        // Reads the count with a default of 0, adds one and saves it with apply.
        editor.putInt("total_compression_to_show_rating_popup", prefs.getInt("total_compression_to_show_rating_popup", 0) + 1).apply();
    }
}
