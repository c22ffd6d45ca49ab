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
        // The dialog is dismissed first, so it closes even when nothing is saved.
        dialog.dismiss();
        // A breakType of -1 skips both saving and refreshing the controls.
        if (activity.breakType != -1) {
            FlashSettings.saveInt(activity, "TypeBlinkFlash", activity.breakType);
            if (activity.breakType == 1) {
                activity.breakFlag = true;
                // Seek bar progress counts down from 1500 in steps of 50, with integer division. A
                // delay of 500 gives 20, 1500 gives 0, and 520 also gives 19.
                activity.timeSeekBar.setProgress((1500 - FlashSettings.getBreakDelay(activity)) / 50);
                activity.timeText.setText("" + FlashSettings.getBreakDelay(activity));
                activity.intervalSeekBar.setProgress(FlashSettings.getBreakInterval(activity));
                activity.intervalText.setText("" + FlashSettings.getBreakInterval(activity));
                activity.modeLabel.setText(R.string.content_check_type_flash_stopBreak);
            } else {
                activity.breakFlag = false;
                activity.modeLabel.setText(R.string.content_check_type_flash_continuity);
                activity.timeSeekBar.setProgress((1500 - FlashSettings.getContinuityDelay(activity)) / 50);
                activity.timeText.setText("" + FlashSettings.getContinuityDelay(activity));
                activity.intervalSeekBar.setProgress(FlashSettings.getContinuityInterval(activity));
                activity.intervalText.setText("" + FlashSettings.getContinuityInterval(activity));
            }
        }
    }
}
