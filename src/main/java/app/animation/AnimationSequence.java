package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;

import java.util.List;

/**
 * A guided tour: the overlay fades in, then each step is highlighted in turn; a tap on the overlay
 * moves on, and after the last step the overlay is removed.
 */
public class AnimationSequence {
    public final FlashAlertActivity.SequenceHost.AnimationStartListener listener;
    public final List<AnimationStep> steps;
    public final AnimationController controller;
    /** -1 until the first step plays. */
    public int stepIndex = -1;
    public final ValueAnimatorListener endListener = new ValueAnimatorListener(this);

    public AnimationSequence(FlashAlertActivity.SequenceHost.AnimationStartListener listener,
                             List<AnimationStep> steps, AnimationController controller) {
        this.listener = listener;
        this.steps = steps;
        this.controller = controller;
        controller.sequence = this;
    }

    public void start() {
        controller.show();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(controller.overlay, View.ALPHA, 0f, 1f);
        fadeIn.setDuration(300);
        fadeIn.addListener(endListener);
        fadeIn.start();
    }
}
