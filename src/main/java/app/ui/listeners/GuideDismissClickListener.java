package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import com.welravio.oncallsmsforall.activity.GuideOtherActivity;

/**
 * Closes the dialog and then opens the guide screen.
 */
public final class GuideDismissClickListener implements View.OnClickListener {
    public final FlashAlertActivity activity;
    public final Dialog dialog;

    public GuideDismissClickListener(FlashAlertActivity flashAlertActivity, Dialog dialog) {
        this.activity = flashAlertActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FlashAlertActivity flashAlertActivity = this.activity;
        Dialog dialog = this.dialog;
        flashAlertActivity.getClass();
        dialog.dismiss();
        // The guide opens after the dismiss, so the dialog is gone when the user comes back.
        flashAlertActivity.startActivity(new Intent(flashAlertActivity, GuideOtherActivity.class));
    }
}
