/*
 * Builds a new Dialog on each click, after checking the text, so blank input opens no dialog. On
 * Android 6.0 and later without write-settings permission, the dialog holds the permission prompt
 * with a WriteSettingsClickListener on OK. Otherwise it holds the save form, with one listener per
 * radio button and a SaveConfirmListener on OK. Cancel gets a DismissListener in both layouts, so
 * each layout needs a btn_cancel view.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import support.base.utils.AppUtils;

import com.flashalerts4.logiconcallsms.R;
import com.welravio.oncallsmsforall.activity.TextToSpeakActivity;

/**
 * Opens the save dialog (sound type, name, Cancel, OK); without the permission to modify system
 * settings it opens the dialog that leads to it instead. An empty text only shows a toast.
 */
public final class SaveSoundClickListener implements View.OnClickListener {
    public final TextToSpeakActivity activity;

    public SaveSoundClickListener(TextToSpeakActivity textToSpeakActivity) {
        this.activity = textToSpeakActivity;
    }

    @Override
    public void onClick(View view) {
        String text = activity.speakText.getText().toString();
        // Whitespace-only text counts as empty, since trim is applied first.
        if (text.trim().isEmpty()) {
            AppUtils.showToast(activity, R.string.content_toast_texttospeechactivity);
            return;
        }
        Dialog dialog = new Dialog(activity);
        // Below Android 6.0 no permission check is made and the save form opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity)) {
            dialog.setContentView(R.layout.dialog_write_settings);
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new WriteSettingsClickListener(activity, dialog));
        } else {
            dialog.setContentView(R.layout.dialog_save_sound);
            EditText name = dialog.findViewById(R.id.edt_sound_name);
            RadioButton ringtone = dialog.findViewById(R.id.rb_ringtone);
            ringtone.setOnCheckedChangeListener(new RingtoneTypeListener(activity, name, text));
            ((RadioButton) dialog.findViewById(R.id.rb_alarm)).setOnCheckedChangeListener(new AlarmTypeListener(activity, name, text));
            ((RadioButton) dialog.findViewById(R.id.rb_notification)).setOnCheckedChangeListener(new NotificationTypeListener(activity, name, text));
            // Checking ringtone after the listeners are attached fires RingtoneTypeListener, so
            // the default type goes through the same path as a user's choice.
            ringtone.setChecked(true);
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new SaveConfirmListener(activity, dialog, name));
        }
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissListener(activity, dialog));
        dialog.show();
    }
}
