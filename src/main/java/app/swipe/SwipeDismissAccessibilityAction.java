/*
 * Accessibility command that dismisses a view without a gesture. When the behavior allows it, the
 * command slides the view one width sideways, makes it fully transparent and notifies the
 * behavior's listener.
 */
package app.swipe;

import android.view.View;


import view.ViewOffsetUtils;
import androidx.core.view.ViewPropertyAnimatorCompat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.util.Objects;
import java.util.WeakHashMap;
import androidx.core.view.ViewCompat;

public class SwipeDismissAccessibilityAction implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        if (behavior.canSwipeDismissView(view)) {
            WeakHashMap<View, ViewPropertyAnimatorCompat> viewProperties = ViewOffsetUtils.propertyValues;
            boolean isRTL = (view.getLayoutDirection() == 1);
            int direction = behavior.swipeDirection;
            // The view moves left when direction 0 meets a right-to-left layout, or when direction
            // 1 meets a left-to-right layout; in every other case it moves right.
            boolean isLeftToRight = (direction == 0 && isRTL) ||
                    (direction == 1 && !isRTL);
            int width = view.getWidth();
            if (isLeftToRight) {
                width = -width;
            }
            ViewCompat.offsetLeftAndRight(view, width);
            view.setAlpha(0.0f);
            Objects.requireNonNull(behavior);
            if (behavior.getListener() != null) {
                behavior.getListener().onDismiss(view);
            }
            return true;
        }
        // Returns false when the behavior refuses the view, so the action is not reported as
        // handled.
        return false;
    }

    public SwipeDismissAccessibilityAction(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }
}
