/*
 * Turns the seek bar position into a scroll delay and stores it in a static field of the scroll
 * setting activity, shared by every instance. The start-touch and stop-touch callbacks do nothing.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.welravio.oncallsmsforall.activity.TextScrollSettingActivity;

public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public SpeedSeekBarListener(TextScrollSettingActivity textScrollSettingActivity) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Position 10 gives 1, positions 0 and 1 both give 10, and the rest give 10 - progress, so
        // 3 gives 7.
        int delay = 1;
        if (progress != 10) {
            if (progress == 1) {
                delay = 10;
            } else {
                delay = 10 - progress;
            }
        }
        // fromUser is ignored, so programmatic progress changes update the shared delay just as
        // drags do.
        TextScrollSettingActivity.scrollDelay = delay;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
