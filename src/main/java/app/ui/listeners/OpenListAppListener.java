/*
 * Opens ListAppActivity from the main screen, only when activity.hasRequiredPermissions() is true,
 * after first switching the notification switch on if FlashSettings reports that access is not
 * granted.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.flash.alerts.util.FlashSettings;
import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import com.welravio.oncallsmsforall.activity.ListAppActivity;

public class OpenListAppListener implements View.OnClickListener {
    public final FlashAlertActivity activity;

    public OpenListAppListener(FlashAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button becomes unclickable before any check, whether or not the list opens.
        activity.listAppButton.setClickable(false);

        if (!FlashSettings.isAccessGranted(activity.getApplicationContext())) {
            // setChecked fires the switch's change listener when its state changes, so that
            // listener's handling runs here.
            activity.notificationSwitch.setChecked(true);
        }

        if (activity.hasRequiredPermissions()) {
            Intent next = new Intent(activity.getApplicationContext(),
                    ListAppActivity.class);
            activity.startActivity(next);
        }

    }
}
