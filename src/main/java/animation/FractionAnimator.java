/*
 * Drives a ValueAnimator from 0 to 1 and relays its lifecycle to an AnimatorCallback. The animator
 * calls back into this object as both listener and update listener, and each relay forwards to the
 * listener field: start as onStart, end and cancel both as onEnd, and each frame's animated
 * fraction as onProgress. Repeats are not reported.
 */
package animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;

/**
 * Animates a fraction from 0 to 1 and reports start, end and progress to an {@link AnimatorCallback}.
 */

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FractionAnimator implements Animatable, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    /**
     * Starts as a no-op callback so the relays need no null check; assign a real callback before
     * starting the animator to receive events.
     */
    public AnimatorCallback listener = new AnimatorCallback() {
        @Override
        public void onStart(){}

        @Override
        public void onEnd(){}

        @Override
        public void onProgress(float progress){}
    };

    public FractionAnimator(Interpolator interpolator) {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.setInterpolator(interpolator);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        listener.onEnd();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        listener.onProgress(animation.getAnimatedFraction());
    }
}
