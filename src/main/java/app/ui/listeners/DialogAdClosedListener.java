package app.ui.listeners;

import android.app.Dialog;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;

import app.ads.AdManager;

/** Dismisses the dialog once the interstitial shown over it has closed (or none was shown). */
public final class DialogAdClosedListener implements AdManager.AdCloseListener {
    public final FlashAlertActivity activity;
    public final Dialog dialog;

    public DialogAdClosedListener(FlashAlertActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAdClosed() {
        dialog.dismiss();
    }
}
