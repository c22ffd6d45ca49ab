package app.ui.listeners;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.welravio.oncallsmsforall.activity.TextToSpeakActivity;
import com.flashalerts4.logiconcallsms.R;

/**
 * Handles the notification option: when it is checked, fills the input with "<notification label>
 * - typeLabel" and sets soundType to 3.
 */
public final class NotificationTypeListener implements CompoundButton.OnCheckedChangeListener {
    public final TextToSpeakActivity activity;
    public final EditText input;
    public final String typeLabel;

    public NotificationTypeListener(TextToSpeakActivity textToSpeakActivity, EditText editText, String str) {
        this.activity = textToSpeakActivity;
        this.input = editText;
        this.typeLabel = str;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TextToSpeakActivity textToSpeakActivity = this.activity;
        EditText editText = this.input;
        String str = this.typeLabel;
        textToSpeakActivity.getClass();
        // Unchecking changes nothing; soundType holds whichever option was last checked.
        if (z) {
            StringBuilder builder = new StringBuilder();
            builder.append(textToSpeakActivity.getString(R.string.type_notification));
            builder.append(" - ");
            builder.append(str);
            editText.setText(builder.toString());
            textToSpeakActivity.soundType = 3;
        }
    }
}
