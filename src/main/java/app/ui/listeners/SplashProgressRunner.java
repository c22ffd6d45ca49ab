/*
 * Builds and starts the splash animation. The bar's maximum is set to its own width in pixels, and
 * a linear ValueAnimator runs from 0 to that width over the given duration, passing each value to
 * SplashAnimationListener.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.welravio.oncallsmsforall.activity.SplashActivity;

public final class SplashProgressRunner implements Runnable {
    public final SplashActivity splashActivity;
    public final int duration;

    public SplashProgressRunner(SplashActivity splashActivity, int duration) {
        this.splashActivity = splashActivity;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // The width is 0 until the bar has been laid out, so this runner must run after layout.
        int maxProgress = splashActivity.progressBar.getWidth();
        splashActivity.progressBar.setMax(maxProgress);
        splashActivity.animator = ValueAnimator.ofInt(0, maxProgress);
        splashActivity.animator.setInterpolator(new LinearInterpolator());
        splashActivity.animator.setStartDelay(0);
        splashActivity.animator.setDuration(duration);
        splashActivity.animator.addUpdateListener(new SplashAnimationListener(splashActivity));
        splashActivity.animator.setCurrentPlayTime(0);
        splashActivity.animator.start();
    }
}
