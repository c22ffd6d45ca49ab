/*
 * Closes the flash-type dialog, then syncs the delay seek bar and both labels with the stored
 * settings for the type held in the activity's flashType field, which FlashTypeRadioListener sets.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welravio.oncallsmsforall.activity.CustomFlashAppActivity;
import com.flashalerts4.logiconcallsms.R;

import app.flash.alerts.util.FlashSettings;

public class FlashCountClickListener implements View.OnClickListener {
    public final CustomFlashAppActivity activity;
    public final Dialog dialog;
    public final SeekBar seekBar;
    public final TextView lblDelay;
    public final TextView lblType;

    public FlashCountClickListener(CustomFlashAppActivity customFlashAppActivity, Dialog dialog, SeekBar seekBar, TextView lblDelay, TextView lblType) {
        this.activity = customFlashAppActivity;
        this.dialog = dialog;
        this.seekBar = seekBar;
        this.lblDelay = lblDelay;
        this.lblType = lblType;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        // With flashType -1 only the dismissal happens, and the seek bar and labels keep their
        // current values.
        if (this.activity.flashType == -1) {
            return;
        }
        if (this.activity.flashType == 1) {
            // Progress is (1500 - ms) / 50, so a 750 ms stop-break delay gives (1500 - 750) / 50 =
            // 15. Larger delays give lower progress.
            this.seekBar.setProgress((1500 - FlashSettings.getTimeDelayFlashStopBreak(this.activity.getApplicationContext())) / 50);
            this.lblDelay.setText("" + FlashSettings.getTimeDelayFlashStopBreak(this.activity.getApplicationContext()));
            this.lblType.setText(R.string.content_check_type_flash_stopBreak);
            return;
        }
        // Any other value, including 0 from the continuity button, uses the continuity off-time
        // instead; for example, 350 ms gives progress 23.
        this.lblType.setText(R.string.content_check_type_flash_continuity);
        this.seekBar.setProgress((1500 - FlashSettings.getTimeOffFlashContinuity(this.activity.getApplicationContext())) / 50);
        this.lblDelay.setText("" + FlashSettings.getTimeOffFlashContinuity(this.activity.getApplicationContext()));
    }
}
