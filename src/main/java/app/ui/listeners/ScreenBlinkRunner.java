package app.ui.listeners;

import android.graphics.Color;

import com.welravio.oncallsmsforall.activity.ScreenColorActivity;

/**
 * One step of the screen blink: the panels go from the colour bar's colour to black and back,
 * every 200 ms.
 */
public final class ScreenBlinkRunner implements Runnable {
    public final ScreenColorActivity colorActivity;
    public boolean lit;

    public ScreenBlinkRunner(ScreenColorActivity colorActivity) {
        this.colorActivity = colorActivity;
    }

    @Override
    public final void run() {
        lit = !lit;
        int color = lit ? colorActivity.screenColorBar.getColor() : Color.BLACK;
        colorActivity.primaryPanel.setBackgroundColor(color);
        colorActivity.secondaryPanel.setBackgroundColor(color);
        colorActivity.blinkHandler.postDelayed(this, 200);
    }
}
