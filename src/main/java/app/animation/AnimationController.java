/*
 * Drives the guided tour's timing and drawing. The sequence assigns itself to sequence, and show
 * attaches the overlay to the activity's content view. Each play starts a 0-to-1 animator whose
 * value the shared update listener copies into the overlay's progress before redrawing. A click on
 * the overlay calls tap, which acts only once the current step is marked shown, and starts a short
 * animator whose end goes to the sequence's endListener; finish clears the step and detaches the
 * overlay.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * Plays the steps of an AnimationSequence on a dim overlay laid over the activity: the highlight
 * around the step's view grows with the animated value (0 hidden, 1 fully in).
 */
public class AnimationController {
    public final Activity activity;
    public final Overlay overlay;
    /**
     * Set by the AnimationSequence constructor; tap reads its endListener, so a sequence must be
     * attached before a shown step can be tapped.
     */
    public AnimationSequence sequence;
    public AnimationStep currentStep;
    public ValueAnimator animator;
    /** The tap's short pause; its end (ValueAnimatorListener) animates the current step out. */
    public Animator pendingAnimator;
    /**
     * Shared by every step's animator: each frame copies the animated value, 0 to 1, into the
     * overlay and requests a redraw.
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            overlay.progress = (Float) animation.getAnimatedValue();
            overlay.invalidate();
        }
    };

    public AnimationController(Activity activity) {
        this.activity = activity;
        this.overlay = new Overlay(activity, this);
    }

    public void show() {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the current step and animator, and the previous animator is not cancelled here;
     * listener receives the end of this step's animation in.
     */
    public void play(AnimationStep step, Animator.AnimatorListener listener) {
        currentStep = step;
        // Asks the target's parents to scroll immediately, without a smooth scroll, so the whole
        // target is on screen before the spot grows around it.
        step.target.requestRectangleOnScreen(new Rect(0, 0, step.target.getWidth(), step.target.getHeight()), true);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(step.effect.duration);
        animator.setInterpolator(step.effect.interpolator);
        animator.addUpdateListener(updateListener);
        animator.addListener(listener);
        animator.start();
    }

    /** A tap on the overlay: once the current step is shown, it moves on (taps while it moves are ignored). */
    public void tap() {
        // shown is cleared before the pause starts, so a second tap during the 100 ms finds it
        // false and does nothing.
        if (currentStep != null && currentStep.shown) {
            currentStep.shown = false;
            // The animated values are not read; this animator only serves as a 100 ms delay whose
            // end fires sequence.endListener.
            pendingAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
            pendingAnimator.addListener(sequence.endListener);
            pendingAnimator.start();
        }
    }

    /**
     * Needs show to have run, since the overlay's current parent is the one it is removed from.
     */
    public void finish() {
        currentStep = null;
        animator = null;
        ((ViewGroup) overlay.getParent()).removeView(overlay);
    }

    /** The dim overlay with a rounded spot cut out around the current step's view and its hint below. */
    public static class Overlay extends View {
        public final AnimationController controller;
        public float progress;
        /**
         * Eight density-independent pixels in pixels, used for the spot's margin, corner radius,
         * hint offsets and text size (2.25 × pad, that is 18 dp).
         */
        public final float pad;
        public final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Path path = new Path();
        public final RectF spot = new RectF();

        public Overlay(Context context, final AnimationController controller) {
            super(context);
            this.controller = controller;
            pad = 8 * context.getResources().getDisplayMetrics().density;
            // ARGB black at alpha 0xB4, that is 180 of 255.
            dimPaint.setColor(0xB4000000);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(2.25f * pad);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.tap();
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            AnimationStep step = controller.currentStep;
            path.reset();
            // With even-odd fill, the round rect added inside the full-size rect becomes a hole,
            // so everything but the spot is dimmed.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (step != null) {
                int[] target = new int[2];
                int[] own = new int[2];
                step.target.getLocationInWindow(target);
                getLocationInWindow(own);
                // The target's centre in the overlay's own coordinates: subtracting both window
                // positions cancels any offset of the overlay inside the window.
                float cx = target[0] - own[0] + step.target.getWidth() / 2f;
                float cy = target[1] - own[1] + step.target.getHeight() / 2f;
                // The spot's half sizes scale with progress; a 100×40 px target with pad 16 at
                // progress 0.5 gives halfWidth (50 + 16) × 0.5 = 33 and halfHeight (20 + 16) × 0.5
                // = 18.
                float halfWidth = (step.target.getWidth() / 2f + pad) * progress;
                float halfHeight = (step.target.getHeight() / 2f + pad) * progress;
                spot.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
                path.addRoundRect(spot, pad, pad, Path.Direction.CW);
                canvas.drawPath(path, dimPaint);
                // The hint goes below the spot, or above it when there is no room below.
                float below = cy + step.target.getHeight() / 2f + 3 * pad + textPaint.getTextSize();
                float above = cy - step.target.getHeight() / 2f - 3 * pad;
                // The hint fades with the spot, for example alpha 127 at progress 0.5, and always
                // starts 2 × pad from the left edge.
                textPaint.setAlpha((int) (255 * progress));
                canvas.drawText(step.hint.toString(), 2 * pad, below < getHeight() ? below : above, textPaint);
            } else {
                // With no current step, as during the fade-in before the first one, the whole
                // overlay is dimmed.
                canvas.drawPath(path, dimPaint);
            }
        }
    }
}
