package app.ui.listeners;

import android.graphics.Color;

import com.welravio.oncallsmsforall.activity.ScreenColorActivity;

/**
 * One step of the police blink: the third panel turns red and blue in turn, every 300 ms.
 */
public final class PoliceBlinkRunner implements Runnable {
    public final ScreenColorActivity colorActivity;
    public boolean red;

    public PoliceBlinkRunner(ScreenColorActivity colorActivity) {
        this.colorActivity = colorActivity;
    }

    @Override
    public final void run() {
        red = !red;
        colorActivity.tertiaryPanel.setBackgroundColor(red ? Color.RED : Color.BLUE);
        colorActivity.blinkHandler.postDelayed(this, 300);
    }
}
