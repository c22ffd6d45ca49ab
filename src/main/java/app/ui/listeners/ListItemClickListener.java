/*
 * On click, this asks the shared ad manager, obtained through the static application context, to
 * show the interstitial chosen by its interOnOffType field. A DialogAdClosedListener built from
 * this activity and dialog is passed as the close callback. The dialog is not dismissed here.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;

import app.ads.AdManager;

public final class ListItemClickListener implements View.OnClickListener {
    public final FlashAlertActivity activity;
    public final Dialog dialog;

    public ListItemClickListener(FlashAlertActivity flashAlertActivity, Dialog dialog) {
        this.activity = flashAlertActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AdManager instance = AdManager.getInstance(FlashAlertActivity.appContext);
        instance.showInterstitial(instance.interOnOffType, new DialogAdClosedListener(activity, dialog));
    }
}
