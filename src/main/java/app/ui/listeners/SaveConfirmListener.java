/*
 * OK handler of the save dialog: the dialog is dismissed first, then the typed name is read and
 * passed to the activity's saveSound. No check is made on the name here, so an empty name reaches
 * saveSound unchanged.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.welravio.oncallsmsforall.activity.TextToSpeakActivity;

/**
 * Closes the save dialog and saves the text under the name typed in it.
 */
public final class SaveConfirmListener implements View.OnClickListener {
    public final TextToSpeakActivity activity;
    public final Dialog dialog;
    public final EditText name;

    public SaveConfirmListener(TextToSpeakActivity textToSpeakActivity, Dialog dialog, EditText name) {
        this.activity = textToSpeakActivity;
        this.dialog = dialog;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.saveSound(name.getText().toString());
    }
}
