/*
 * Closes the dialog and opens the system details screen for this app, addressed by a package: URI
 * built from the app's package name. Request code 2904 lets the activity recognise the result when
 * the user returns.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;

public class OpenAppSettingsListener implements View.OnClickListener {
    public final FlashAlertActivity activity;
    public final Dialog dialog;

    public OpenAppSettingsListener(FlashAlertActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public synchronized void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri
                .fromParts("package", activity.getPackageName(),
                        null));
        activity.startActivityForResult(intent, 2904);
    }
}
