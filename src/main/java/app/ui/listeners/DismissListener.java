/*
 * Dismisses the dialog passed at construction each time the attached view is clicked, and does
 * nothing beyond that.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.welravio.oncallsmsforall.activity.TextToSpeakActivity;

public class DismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissListener(TextToSpeakActivity textToSpeakActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
