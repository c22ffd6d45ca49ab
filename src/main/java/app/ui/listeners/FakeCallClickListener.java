/*
 * Closes the dialog, then opens the fake-call screen from the flash-alert activity.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.welravio.oncallsmsforall.activity.FakeCallActivity;
import com.welravio.oncallsmsforall.activity.FlashAlertActivity;

public final class FakeCallClickListener implements View.OnClickListener {
    public final FlashAlertActivity activity;
    public final Dialog dialog;

    public FakeCallClickListener(FlashAlertActivity flashAlertActivity, Dialog dialog) {
        this.activity = flashAlertActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The dialog is dismissed before the launch, so it is no longer showing over the activity
        // when the user comes back to it.
        dialog.dismiss();
        Intent intent = new Intent(activity, FakeCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
