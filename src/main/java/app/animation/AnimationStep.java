package app.animation;

import android.animation.TimeInterpolator;
import android.view.View;

/**
 * One step of a guided tour: the view it highlights, the hint shown with it and the effect that
 * animates the highlight in and out.
 */
public class AnimationStep {
    public final View target;
    public final CharSequence hint;
    public final Effect effect;
    /** Raised by StepEndAction once the highlight is fully in; a tap moves on only then. */
    public boolean shown;

    public AnimationStep(View target, CharSequence hint, Effect effect) {
        this.target = target;
        this.hint = hint;
        this.effect = effect;
    }

    public static class Effect {
        public final long duration;
        public final TimeInterpolator interpolator;

        public Effect(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
        }
    }
}
