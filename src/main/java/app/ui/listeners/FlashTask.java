package app.ui.listeners;

import android.app.Activity;

import app.ads.AdManager;
import app.flash.alerts.util.TimedTask;
import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import support.base.utils.AppUtils;

/**
 * Shows and loads native ads: slot 2 into container A, and container B as slot 3, or as slot 0 for
 * ad-free users.
 */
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

        // Ad-free users get no nested slot-3 task. Container B is shown with slot 0 instead.
        if (!AppUtils.isAdFree(activity)) {
            new TimedTask(activity) {
                @Override
                public void execute() {
                    AdManager adManager = AdManager.getInstance(activity);
                    synchronized (adManager) {
                        if (adManager.initialized && !adManager.adsRemoved && adManager.networkAvailable) {
                            if (adManager.alternateSlot3) {
                                adManager.loadNativeAdAlternate(3, adManager.nativeUnitSlot3);
                            } else {
                                adManager.loadNativeAd(3, adManager.nativeUnitSlot3);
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
            AdManager.getInstance(activity).showNativeAd(activity.nativeContainerB, activity.fanNativeLayoutB, 0);
        }
    }

    @Override
    public void execute() {
        AdManager adManager = AdManager.getInstance(activity);
        // The manager's lock is held across the flag check and the loads, so other code that locks
        // it cannot change those flags in between.
        synchronized (adManager) {
            if (adManager.initialized && !adManager.adsRemoved && adManager.networkAvailable) {
                // Each slot has its own alternate flag, which picks loadNativeAdAlternate over
                // loadNativeAd.
                if (adManager.alternateSlot2) {
                    adManager.loadNativeAdAlternate(2, adManager.nativeUnitSlot2);
                } else {
                    adManager.loadNativeAd(2, adManager.nativeUnitSlot2);
                }
                if (adManager.alternateSlot0) {
                    adManager.loadNativeAdAlternate(0, adManager.nativeUnitSlot0);
                } else {
                    adManager.loadNativeAd(0, adManager.nativeUnitSlot0);
                }
            }
        }
    }
}
