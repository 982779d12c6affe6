// Stand-in: Material's SwipeDismissBehavior with its package-private swipeDirection readable (kept in step by setSwipeDirection).
package app.swipe;

import android.view.View;

public class SwipeDismissBehavior<V extends View> extends com.google.android.material.behavior.SwipeDismissBehavior<V> {
    public int swipeDirection = SWIPE_DIRECTION_ANY;

    @Override public void setSwipeDirection(int direction) {
        super.setSwipeDirection(direction);
        swipeDirection = direction;
    }
}
