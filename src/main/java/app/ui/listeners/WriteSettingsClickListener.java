/*
 * Closes the dialog, then opens the system screen where the user can let this app modify system
 * settings.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welravio.oncallsmsforall.activity.TextToSpeakActivity;

public class WriteSettingsClickListener implements View.OnClickListener {
    public final TextToSpeakActivity activity;
    public final Dialog dialog;

    public WriteSettingsClickListener(TextToSpeakActivity textToSpeakActivity, Dialog dialog) {
        this.activity = textToSpeakActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        // The package: URI carrying this app's package name makes the settings screen open for
        // this app rather than as a list of all apps.
        intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
