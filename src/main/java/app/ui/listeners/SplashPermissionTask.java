package app.ui.listeners;

import androidx.core.content.ContextCompat;

import com.welravio.oncallsmsforall.activity.SplashActivity;

import app.ads.AdManager;

/**
 * Shows the splash interstitial once enough visits have passed and phone-state permission is held.
 */
public class SplashPermissionTask implements Runnable {
    public final SplashActivity activity;

    public SplashPermissionTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        SplashActivity splashActivity = this.activity;
        // Returns early below the visit limit, or when the permission check gives -1
        // (PERMISSION_DENIED).
        if (splashActivity.numberGoHome < AdManager.getInstance(splashActivity).startInterstitialSplash || ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_PHONE_STATE") == -1) {
            return;
        }
        AdManager.getInstance(this.activity).showInterstitial(AdManager.getInstance(this.activity).interSplashType, new AdManager.AdCloseListener() {
            @Override // app.ads.AdManager.AdCloseListener
            public void onAdClosed() {
            }
        });
    }
}
