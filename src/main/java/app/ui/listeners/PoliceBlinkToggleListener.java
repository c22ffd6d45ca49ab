/*
 * Toggles police-blink mode on the screen-color activity. Turning it on first stops screen blink
 * if it is running, so the two modes are not on together. It then swaps the panels and posts
 * policeBlinkRunnable on blinkHandler. Turning it off restores the icon and panels, resets the
 * display and removes the runnable.
 */
package app.ui.listeners;

import android.view.View;

import com.welravio.oncallsmsforall.activity.ScreenColorActivity;
import com.flashalerts4.logiconcallsms.R;

public final class PoliceBlinkToggleListener implements View.OnClickListener {
    public final ScreenColorActivity colorActivity;

    public PoliceBlinkToggleListener(ScreenColorActivity colorActivity) {
        this.colorActivity = colorActivity;
    }

    @Override
    public final void onClick(View view) {
        colorActivity.policeBlinkOn = !colorActivity.policeBlinkOn;
        if (colorActivity.policeBlinkOn) {
            // When switching over from screen blink, its runnable is removed and the color bar
            // returns to position 100 and is shown again. Brightness is raised to 1.0 only when
            // neither mode was on.
            if (colorActivity.screenBlinkOn) {
                colorActivity.screenBlinkOn = false;
                colorActivity.blinkHandler.removeCallbacks(colorActivity.screenBlinkRunnable);
                colorActivity.screenColorBar.setColorBarPosition(100);
                colorActivity.screenColorBar.setVisibility(View.VISIBLE);
                colorActivity.screenIcon.setImageDrawable(colorActivity.getResources().getDrawable(R.drawable.ic_screen_blink));
            } else {
                colorActivity.setScreenBrightness(1.0f);
            }
            colorActivity.policeIcon.setImageDrawable(colorActivity.getResources().getDrawable(R.drawable.ic_mobile_white));
            colorActivity.primaryPanel.setVisibility(View.INVISIBLE);
            colorActivity.secondaryPanel.setVisibility(View.INVISIBLE);
            colorActivity.tertiaryPanel.setVisibility(View.VISIBLE);
            // post queues policeBlinkRunnable on blinkHandler; the off branch, and
            // ScreenColorToggleListener, remove it again.
            colorActivity.blinkHandler.post(colorActivity.policeBlinkRunnable);
        } else {
            colorActivity.policeIcon.setImageDrawable(colorActivity.getResources().getDrawable(R.drawable.ic_police_blink));
            colorActivity.resetDisplay();
            colorActivity.blinkHandler.removeCallbacks(colorActivity.policeBlinkRunnable);
            colorActivity.primaryPanel.setVisibility(View.VISIBLE);
            colorActivity.secondaryPanel.setVisibility(View.VISIBLE);
            colorActivity.tertiaryPanel.setVisibility(View.GONE);
        }
    }
}
