/*
 * Restores the flash-alert options on the activity to their defaults: the switches, the stored
 * flash timings and blink counts, the battery level, the flash choice and blink type, and the
 * labels and seek bars that show them. It then logs the reset and closes the dialog. Switch
 * states, stored values and displayed text are set separately, so all three must be changed
 * together when a default changes.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import com.flashalerts4.logiconcallsms.R;

import app.utils.AnalyticsTracker;
import app.flash.alerts.util.FlashSettings;

public class ResetSettingsListener implements View.OnClickListener {
    public final FlashAlertActivity activity;
    public final Dialog dialog;

    public ResetSettingsListener(FlashAlertActivity flashAlertActivity, Dialog dialog) {
        this.activity = flashAlertActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // This is set before any switch is toggled, so it is already true while the switches'
        // change callbacks run.
        this.activity.resetInProgress = true;
        this.activity.notificationSwitch.setChecked(false);
        // This runs right after the notification switch is cleared, so it sees the switch as off.
        this.activity.updateNotificationAccess();
        this.activity.smsSwitch.setChecked(false);
        this.activity.ringModeSwitch.setChecked(true);
        this.activity.vibrateModeSwitch.setChecked(true);
        this.activity.silentModeSwitch.setChecked(true);
        this.activity.screenOnSwitch.setChecked(false);
        this.activity.screenLockSwitch.setChecked(false);
        this.activity.callSwitch.setChecked(true);
        FlashSettings.putInt(this.activity, "TimeOffFlashContinuity", 350);
        FlashSettings.putInt(this.activity, "CountBlinkFlashContinuity", 3);
        FlashSettings.putInt(this.activity, "TimeDelayFlashStopBreak", 750);
        FlashSettings.putInt(this.activity, "CountBlinkFlashStopBreak", 2);
        FlashSettings.putInt(this.activity, "BatteryLevel", 5);
        FlashSettings.putInt(this.activity, "FlashManager", 0);
        FlashSettings.putInt(this.activity, "TypeBlinkFlash", 0);
        this.activity.batteryLevelChanged = false;
        this.activity.batteryLevelText.setText("5%");
        this.activity.flashManagerText.setText(this.activity.getResources().getString(R.string.content_check_rear_flash));
        this.activity.blinkTypeText.setText(R.string.content_check_type_flash_continuity);
        // Any exception from these four view updates is caught and ignored, so the remaining reset
        // steps still run.
        try {
            // 23 is (1500 - 350) / 50, the same mapping FlashCountClickListener uses, so the bar
            // matches the 350 ms stored above.
            this.activity.timeOffSeekBar.setProgress(23);
            this.activity.timeOffText.setText("350");
            this.activity.blinkCountSeekBar.setProgress(3);
            this.activity.blinkCountText.setText("3");
        } catch (Exception e) {
        }
        // The stop-break layout is hidden because the stored blink type is now continuity (0).
        this.activity.stopBreakLayout.setVisibility(View.GONE);
        this.activity.flashBlinker.setActive(false);
        AnalyticsTracker.getInstance(this.activity).logEvent("click_reset_settings");
        this.dialog.dismiss();
    }
}
