/*
 * Shows the splash interstitial once the activity's visit count has reached the ad manager's
 * threshold and the phone-state permission is not denied. The close callback is empty, so nothing
 * follows the ad.
 */
package app.ui.listeners;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.welravio.oncallsmsforall.activity.SplashActivity;

import app.ads.AdManager;

public class SplashPermissionTask implements Runnable {
    public final SplashActivity activity;

    public SplashPermissionTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Returns early below the visit limit, or when the phone-state permission is denied.
        if (activity.numberGoHome < AdManager.getInstance(activity).startInterstitialSplash || ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_DENIED) {
            return;
        }
        // With a threshold of 3, a count of 2 returns above, while a count of 3 reaches this call.
        AdManager.getInstance(this.activity).showInterstitial(AdManager.getInstance(this.activity).interSplashType, new AdManager.AdCloseListener() {
            @Override // app.ads.AdManager.AdCloseListener
            public void onAdClosed() {
            }
        });
    }
}
