package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listens to a step's animation out: when it ends, the next step plays, and after the last one the
 * overlay is gone.
 */
public class SequenceListener extends AnimatorListenerAdapter {
    public final AnimationSequence owner;

    public SequenceListener(AnimationSequence owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.stepIndex++;
        if (owner.stepIndex < owner.steps.size()) {
            AnimationStep step = owner.steps.get(owner.stepIndex);
            owner.controller.play(step, new StepEndAction(step));
        } else {
            owner.controller.finish();
        }
    }
}
