package app.ui.listeners;

import android.widget.SeekBar;

import com.welravio.oncallsmsforall.activity.TextScrollSettingActivity;

/**
 * Maps seek bar position to the shared scroll delay, where a higher position means a shorter
 * delay.
 */
public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public SpeedSeekBarListener(TextScrollSettingActivity textScrollSettingActivity) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Position 10 gives 1, positions 0 and 1 both give 10, and the rest give 10 - i, so 3
        // gives 7.
        int i2 = 1;
        if (i != 10) {
            if (i == 1) {
                i2 = 10;
            } else {
                i2 = 10 - i;
            }
        }
        TextScrollSettingActivity.scrollDelay = i2;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
