package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listens to a step's animation in: when it ends, the step is shown and the next tap moves on.
 */
public class StepEndAction extends AnimatorListenerAdapter {
    public final AnimationStep step;

    public StepEndAction(AnimationStep step) {
        this.step = step;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        step.shown = true;
    }
}
