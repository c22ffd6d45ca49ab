/*
 * Shows the battery-type interstitial ad before closing the dialog. The dialog is dismissed only
 * inside onAdClosed, so it stays open until AdManager reports that the ad has closed.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import app.ads.AdManager;
import com.welravio.oncallsmsforall.activity.FlashAlertActivity;

public class DismissAfterSaveListener implements View.OnClickListener {

    public final FlashAlertActivity activity;
    public final Dialog dialog;

    public DismissAfterSaveListener(FlashAlertActivity activity,
                                    Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The ad unit passed in is the interSelectBatteryType field of the same AdManager
        // instance.
        AdManager.getInstance(activity).showInterstitial(AdManager.getInstance(activity).interSelectBatteryType, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                dialog.dismiss();
            }
        });
    }
}
