/*
 * Closes the dialog first, then calls the activity's startCallFlash, so the flash starts only
 * after the dialog is already dismissed.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;

public final class FlashAlertCallClickListener implements View.OnClickListener {
    public final FlashAlertActivity activity;
    public final Dialog dialog;

    public FlashAlertCallClickListener(FlashAlertActivity flashAlertActivity, Dialog dialog) {
        this.activity = flashAlertActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
        activity.startCallFlash();
    }
}
