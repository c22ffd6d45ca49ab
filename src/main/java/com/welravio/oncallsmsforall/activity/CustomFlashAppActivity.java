/*
 * Sets the flash delay for app notifications. The seek bar writes a delay to the key of whichever
 * type is shown, and a dialog picks the type. shownType ties them together: it reads the stored
 * "TypeBlinkFlash" until the dialog sets flashType, and from then on seek bar moves go to that
 * type's key. The dialog's radio and OK listeners get this activity, and the OK listener also gets
 * the seek bar and both labels.
 */
package com.welravio.oncallsmsforall.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.flashalerts4.logiconcallsms.R;

import app.flash.alerts.util.FlashSettings;
import app.ui.listeners.FlashCountClickListener;
import app.ui.listeners.FlashTypeRadioListener;

/**
 * The flash pattern for app notifications: the type (continuity or stop-break) and its delay.
 */
public class CustomFlashAppActivity extends AppCompatActivity {
    /** The type picked in the dialog: -1 none yet, 0 continuity, 1 stop-break. */
    public int flashType = -1;
    public SeekBar seekBar;
    public TextView lblDelay;
    public TextView lblType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_flash_app);
        seekBar = findViewById(R.id.delaySeekBar);
        lblDelay = findViewById(R.id.lblDelay);
        lblType = findViewById(R.id.lblType);
        // Until a type is picked, the stored type is shown.
        boolean stopBreak = shownType() == 1;
        int delay = stopBreak ? FlashSettings.getTimeDelayFlashStopBreak(this)
                : FlashSettings.getTimeOffFlashContinuity(this);
        lblType.setText(stopBreak ? R.string.content_check_type_flash_stopBreak
                : R.string.content_check_type_flash_continuity);
        // Inverse of the listener's mapping: a stored 1000 ms gives position (1500 - 1000) / 50 =
        // 10, and a delay off the 50 ms grid, such as 1020, rounds to position 9. The listener is
        // attached only below, so this initial position stores nothing.
        seekBar.setProgress((1500 - delay) / 50);
        lblDelay.setText("" + delay);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Position 0 is 1500 ms, each step 50 ms less: 30 gives 0 ms.
                int delay = 1500 - 50 * progress;
                // Writes on every change, not only the user's drags. The key follows the type
                // shown at that moment, so after a pick in the dialog the delay goes to the picked
                // type's key.
                FlashSettings.putInt(CustomFlashAppActivity.this,
                        shownType() == 1 ? "TimeDelayFlashStopBreak" : "TimeOffFlashContinuity", delay);
                lblDelay.setText("" + delay);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        findViewById(R.id.typeRow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog();
            }
        });
    }

    public int shownType() {
        // With no pick yet, this falls back to the stored type, 0 (continuity) when nothing was
        // ever stored.
        return flashType == -1 ? FlashSettings.getInt(this, "TypeBlinkFlash", 0) : flashType;
    }

    public void showTypeDialog() {
        // A new dialog is built on each tap of the type row, so a pick from an earlier dialog
        // survives only in flashType.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_flash_type);
        ((RadioGroup) dialog.findViewById(R.id.typeGroup))
                .setOnCheckedChangeListener(new FlashTypeRadioListener(this));
        dialog.findViewById(R.id.typeOk).setOnClickListener(
                new FlashCountClickListener(this, dialog, seekBar, lblDelay, lblType));
        dialog.show();
    }
}
