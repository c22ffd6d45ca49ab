/*
 * Toggles screen-blink mode on the screen-color activity and mirrors PoliceBlinkToggleListener.
 * Turning it on ends police blink if it is active, hides the color bar and posts
 * screenBlinkRunnable on blinkHandler. Turning it off removes that runnable, resets the display
 * and shows the color bar again.
 */
package app.ui.listeners;

import android.view.View;

import com.welravio.oncallsmsforall.activity.ScreenColorActivity;
import com.flashalerts4.logiconcallsms.R;

public final class ScreenColorToggleListener implements View.OnClickListener {
    public final ScreenColorActivity colorActivity;

    public ScreenColorToggleListener(ScreenColorActivity colorActivity) {
        this.colorActivity = colorActivity;
    }

    @Override
    public final void onClick(View view) {
        colorActivity.screenBlinkOn = !colorActivity.screenBlinkOn;

        if (colorActivity.screenBlinkOn) {
            // Coming from police blink, its runnable is removed and the normal panels return.
            // Brightness is set to 1.0 only when neither mode was on.
            if (colorActivity.policeBlinkOn) {
                colorActivity.policeBlinkOn = false;
                colorActivity.blinkHandler.removeCallbacks(colorActivity.policeBlinkRunnable);
                colorActivity.primaryPanel.setVisibility(View.VISIBLE);
                colorActivity.secondaryPanel.setVisibility(View.VISIBLE);
                colorActivity.tertiaryPanel.setVisibility(View.GONE);
                colorActivity.policeIcon.setImageDrawable(colorActivity.getResources().getDrawable(R.drawable.ic_police_blink));
            } else {
                colorActivity.setScreenBrightness(1.0f);
            }
            colorActivity.screenIcon.setImageDrawable(colorActivity.getResources().getDrawable(R.drawable.ic_mobile_white));
            // The bar is set to 0 and hidden while blinking, and the off branch sets it back to
            // 100.
            colorActivity.screenColorBar.setColorBarPosition(0);
            colorActivity.screenColorBar.setVisibility(View.GONE);
            colorActivity.blinkHandler.post(colorActivity.screenBlinkRunnable);
        } else {
            colorActivity.screenIcon.setImageDrawable(colorActivity.getResources().getDrawable(R.drawable.ic_screen_blink));
            colorActivity.screenColorBar.setColorBarPosition(100);
            colorActivity.blinkHandler.removeCallbacks(colorActivity.screenBlinkRunnable);
            colorActivity.resetDisplay();
            colorActivity.screenColorBar.setVisibility(View.VISIBLE);
        }
    }
}
