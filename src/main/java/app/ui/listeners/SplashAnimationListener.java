/*
 * Moves the splash progress bar on each animation frame. When the animated value reaches the bar's
 * maximum, it starts FlashAlertActivity and runs a SplashPermissionTask on the UI thread.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;
import android.content.Intent;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import com.welravio.oncallsmsforall.activity.SplashActivity;

public final class SplashAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SplashActivity splashActivity;

    public SplashAnimationListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();

        splashActivity.progressBar.setProgress(value);
        // The check uses equality, so the hand-off happens on the frame whose value equals the
        // maximum, which SplashProgressRunner sets to the bar's width.
        if (value == splashActivity.progressBar.getMax()) {
            Intent intent = new Intent(splashActivity, FlashAlertActivity.class);
            splashActivity.startActivity(intent);
            splashActivity.runOnUiThread(new SplashPermissionTask(splashActivity));
        }
    }
}
