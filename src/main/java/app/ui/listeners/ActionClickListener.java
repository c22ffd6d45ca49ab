/*
 * Forwards a click on the attached view straight to its activity's startCallFlash method, with no
 * dialog, flag or other state involved.
 */
package app.ui.listeners;

import android.view.View;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final FlashAlertActivity activity;

    public ActionClickListener(FlashAlertActivity flashAlertActivity) {
        this.activity = flashAlertActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.startCallFlash();
    }
}
