/*
 * Moves an AnimationSequence on when an animator ends. If no step has played yet, it starts the
 * first step. Otherwise it runs the controller's current value back to zero with the current
 * step's duration and interpolator, and a SequenceListener receives that animator's end. It also
 * marks the host activity as animating when an animation it listens to starts.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/**
 * An AnimatorListener implementation that translates the completion of an animation into the next [AnimationStep].
 */
internal class ValueAnimatorListener(
    private val owner: AnimationSequence
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Flags the activity once the sequence has started
        owner.listener?.let {
            it.host.activity.animationStarted = true
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // A step index of -1 means no step has run yet; it is set to 0 before play, so the next
        // end takes the reverse branch.
        if (owner.stepIndex == -1) {
            val step = owner.steps[0]
            owner.stepIndex = 0
            owner.controller.play(
                step,
                StepEndAction(step)
            )
        } else {
            val controller = owner.controller
            val sequenceAnimationListener = SequenceListener(owner)
            val currentStep = controller.currentStep
            if (currentStep != null) {
                val runningAnimator = controller.animator
                if (runningAnimator != null) {
                    // Animate from the current value back to zero
                    val animator = ValueAnimator.ofFloat(runningAnimator.animatedValue as Float, 0f)
                    animator.duration = currentStep.effect.duration
                    animator.interpolator = currentStep.effect.interpolator
                    animator.addUpdateListener(controller.updateListener)
                    animator.addListener(sequenceAnimationListener)
                    controller.animator = animator
                    // The new animator has already replaced controller.animator, so the pending
                    // one is cancelled and cleared before starting, leaving one animator feeding
                    // the update listener.
                    controller.pendingAnimator?.cancel()
                    controller.pendingAnimator = null
                    controller.animator?.start()
                }
            }
        }
    }
}
