/*
 * Feeds a circular progress bar from an animator. Each frame whose animated value is a Float
 * becomes the bar's progress. In indeterminate mode the same value also turns the bar's start
 * angle, so the arc appears to spin.
 */
package circularprogress;

import android.animation.ValueAnimator;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final CircularProgressBar bar;
    public ProgressAnimatorListener(CircularProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");

        final Object value = animation.getAnimatedValue();
        // A value that is not a Float, including null, makes this update do nothing.
        final Float progress = (value instanceof Float) ? (Float) value : null;
        if (progress != null) {
            final float f = progress;
            if (bar.getIndeterminateMode()) {
                bar.setProgress(f);
            } else {
                bar.setProgress(f);
            }

            if (bar.getIndeterminateMode()) {
                // Maps progress 0..100 onto 0..360 degrees, so 25 gives 90.
                float startAngle = f * 360 / 100; // This value approximately change between 0 ~ 360
                final CircularProgressBar it = bar;
                // Any direction other than TO_RIGHT flips the sign, so the rotation runs the other
                // way.
                if (it.getProgressDirection() != CircularProgressBar.ProgressDirection.TO_RIGHT) {
                    startAngle *= -1;
                }
                // 270 puts the start at the top. With f = 25, TO_RIGHT gives 360 and the other
                // direction gives 180.
                bar.setStartAngle(270.0F + startAngle);
            }
        }
    }
}
