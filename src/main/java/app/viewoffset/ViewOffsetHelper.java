/*
 * Shifts a view so it sits at a recorded layout position plus the stored offsets, applying only
 * the difference from where it currently is.
 */
package app.viewoffset;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;
    public int offsetLeft;
    public final View view;


    public ViewOffsetHelper(final View view) {
        this.view = view;
    }


    public void applyOffsets() {
        final var currentTop = view.getTop();
        // For example, layoutTop 100, a current top of 110 and offsetTop 30 give a shift of 20,
        // which leaves the top at 130.
        final var offsetTop = this.offsetTop - (currentTop - layoutTop);
        ViewCompat.offsetTopAndBottom(view, offsetTop);

        final var currentLeft = view.getLeft();
        final var offsetLeft = this.offsetLeft - (currentLeft - layoutLeft);
        ViewCompat.offsetLeftAndRight(view, offsetLeft);
    }

    public boolean setOffsetTop(final int offsetTop) {
        // Returns true and reapplies only when the value changes, so repeating an equal value does
        // nothing.
        if (this.offsetTop != offsetTop) {
            this.offsetTop = offsetTop;
            applyOffsets();
            return true;
        }
        return false;
    }

}
