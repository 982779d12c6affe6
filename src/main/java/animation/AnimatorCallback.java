/*
 * Callback contract for an animation's start, end and per-frame progress.
 */
package animation;

/**
 * @see android.animation.Animator.AnimatorListener
 * @see android.animation.ValueAnimator.AnimatorUpdateListener
 */
public interface AnimatorCallback {

    void onStart();

    void onEnd();

    void onProgress(float progress);
}
