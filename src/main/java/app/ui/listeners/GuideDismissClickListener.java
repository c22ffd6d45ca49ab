/*
 * Dismisses the dialog, then opens the guide screen from the flash-alert activity.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import com.welravio.oncallsmsforall.activity.GuideOtherActivity;

public final class GuideDismissClickListener implements View.OnClickListener {
    public final FlashAlertActivity activity;
    public final Dialog dialog;

    public GuideDismissClickListener(FlashAlertActivity flashAlertActivity, Dialog dialog) {
        this.activity = flashAlertActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
        // The guide is started without extra flags, so it lands on top of the current activity in
        // its task, and back returns to it.
        activity.startActivity(new Intent(activity, GuideOtherActivity.class));
    }
}
