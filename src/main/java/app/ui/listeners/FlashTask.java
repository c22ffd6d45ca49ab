/*
 * Drives the native ad slots on the main flash screen through TimedTask's prepare and execute
 * hooks. prepare shows the slot 2 ad in container A. It then either starts a nested TimedTask that
 * handles slot 3 in container B or, when ads are removed, shows slot 0 there. execute loads new
 * ads for slots 2 and 0. Every load runs under a lock on the shared AdManager and only when its
 * three ad flags allow it.
 */
package app.ui.listeners;

import android.app.Activity;

import app.ads.AdManager;
import app.flash.alerts.util.TimedTask;
import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import app.flash.alerts.util.FlashSettings;

public class FlashTask extends TimedTask {
    public final FlashAlertActivity activity;

    public FlashTask(FlashAlertActivity activity,
                     Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void prepare() {
        AdManager adManager = AdManager.getInstance(activity);
        adManager.showNativeAd(activity.nativeContainerA, activity.fanNativeLayoutA, 2);

        // When ads are removed, no nested task is started and no slot 3 ad is loaded.
        if (!FlashSettings.isAdsRemoved(activity)) {
            new TimedTask(activity) {
                @Override
                public void execute() {
                    AdManager adManager = AdManager.getInstance(activity);
                    // Holding the singleton's lock keeps the flag checks and the load call
                    // together with respect to other code that synchronizes on the same AdManager.
                    synchronized (adManager) {
                        if (adManager.adsEnabled && !adManager.adsOffByCountry && adManager.adsShownByCountry) {
                            // Slot 3 uses nativeOffNoPermissionId for both networks;
                            // nativeOffNoPermissionFacebook picks which network loads it.
                            if (adManager.nativeOffNoPermissionFacebook) {
                                adManager.loadFanNative(3, adManager.nativeOffNoPermissionId);
                            } else {
                                adManager.loadAdmobNative(3, adManager.nativeOffNoPermissionId);
                            }
                        }
                    }
                }

                @Override
                public void prepare() {
                    AdManager adManager = AdManager.getInstance(activity);
                    adManager.showNativeAd(activity.nativeContainerB, activity.fanNativeLayoutB, 3);
                }
            }.start();
        } else {
            // Here container B gets slot 0 instead of slot 3.
            AdManager.getInstance(activity).showNativeAd(activity.nativeContainerB, activity.fanNativeLayoutB, 0);
        }
    }

    @Override
    public void execute() {
        AdManager adManager = AdManager.getInstance(activity);
        synchronized (adManager) {
            if (adManager.adsEnabled && !adManager.adsOffByCountry && adManager.adsShownByCountry) {
                // Each slot has its own FAN flag, which picks loadFanNative over
                // loadAdmobNative.
                if (adManager.nativeOn2Facebook) {
                    adManager.loadFanNative(2, adManager.nativeOn2Id);
                } else {
                    adManager.loadAdmobNative(2, adManager.nativeOn2Id);
                }
                if (adManager.nativeOffFacebook) {
                    adManager.loadFanNative(0, adManager.nativeOffId);
                } else {
                    adManager.loadAdmobNative(0, adManager.nativeOffId);
                }
            }
        }
    }
}
