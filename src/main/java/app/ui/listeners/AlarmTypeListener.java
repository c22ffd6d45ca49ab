/*
 * When its option becomes checked, this fills the input with the localized alarm label joined to
 * the given type label, then records sound type 2 on the activity. Unchecking changes nothing.
 */
package app.ui.listeners;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.welravio.oncallsmsforall.activity.TextToSpeakActivity;
import com.flashalerts4.logiconcallsms.R;

public final class AlarmTypeListener implements CompoundButton.OnCheckedChangeListener {
    public final TextToSpeakActivity activity;
    public final EditText input;
    public final String typeLabel;

    public AlarmTypeListener(TextToSpeakActivity textToSpeakActivity, EditText editText, String typeLabel) {
        this.activity = textToSpeakActivity;
        this.input = editText;
        this.typeLabel = typeLabel;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the checked transition acts. With the label "Beep", for example, the input reads
        // "<alarm string> - Beep", and soundType stays 2 until another type listener fires.
        if (isChecked) {
            input.setText(activity.getString(R.string.type_alarm) + " - " + typeLabel);
            activity.soundType = 2;
        }
    }
}
