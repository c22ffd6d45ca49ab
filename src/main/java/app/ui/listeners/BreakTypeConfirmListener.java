/*
 * Applies the blink pattern picked in a dialog: on confirm it closes the dialog, stores the choice
 * and reloads the time-off and blink-count controls from the settings saved for that pattern. The
 * choice arrives in activity.breakType, which FlashModeChangeListener sets.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import app.flash.alerts.util.FlashSettings;
import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import com.flashalerts4.logiconcallsms.R;

public class BreakTypeConfirmListener implements View.OnClickListener {
    public final FlashAlertActivity activity;
    public final Dialog dialog;

    public BreakTypeConfirmListener(FlashAlertActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // -1 means nothing was picked, so the dialog still closes but no setting or control
        // changes.
        if (activity.breakType != -1) {
            FlashSettings.putInt(activity, "TypeBlinkFlash", activity.breakType);
            if (activity.breakType == 1) {
                activity.breakFlag = true;
                // The seek bar runs backwards from 1500 in steps of 50: a stored 500 gives (1500 -
                // 500) / 50 = 20, and integer division drops the remainder, so 525 gives 19.
                activity.timeOffSeekBar.setProgress((1500 - FlashSettings.getTimeDelayFlashStopBreak(activity)) / 50);
                activity.timeOffText.setText("" + FlashSettings.getTimeDelayFlashStopBreak(activity));
                activity.blinkCountSeekBar.setProgress(FlashSettings.getBreakInterval(activity));
                activity.blinkCountText.setText("" + FlashSettings.getBreakInterval(activity));
                activity.blinkTypeText.setText(R.string.content_check_type_flash_stopBreak);
            } else {
                activity.breakFlag = false;
                activity.blinkTypeText.setText(R.string.content_check_type_flash_continuity);
                activity.timeOffSeekBar.setProgress((1500 - FlashSettings.getTimeOffFlashContinuity(activity)) / 50);
                activity.timeOffText.setText("" + FlashSettings.getTimeOffFlashContinuity(activity));
                activity.blinkCountSeekBar.setProgress(FlashSettings.getContinuityInterval(activity));
                activity.blinkCountText.setText("" + FlashSettings.getContinuityInterval(activity));
            }
        }
    }
}
