/*
 * Closes the dialog, opens the system screen for notification-listener access, and marks the
 * service as running, both in the stored "IsServerRunning" flag and in activity.isServerRunning.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.flash.alerts.util.FlashSettings;
import com.welravio.oncallsmsforall.activity.FlashAlertActivity;

public class OpenNotificationSettingsListener implements View.OnClickListener {
    public final FlashAlertActivity activity;
    public final Dialog dialog;

    public OpenNotificationSettingsListener(FlashAlertActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // The flag is written as soon as the settings screen opens, before the user makes any
        // choice there.
        FlashSettings.putBoolean(activity, "IsServerRunning", true);
        activity.isServerRunning = true;
    }
}
