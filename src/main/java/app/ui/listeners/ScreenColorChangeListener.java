package app.ui.listeners;

import com.welravio.oncallsmsforall.activity.ScreenColorActivity;
import com.welravio.oncallsmsforall.view.ColorBar;

/**
 * Shows the colour picked on the colour bar on the screen light's panels.
 */
public final class ScreenColorChangeListener implements ColorBar.OnColorChangeListener {
    public final ScreenColorActivity colorActivity;

    public ScreenColorChangeListener(ScreenColorActivity colorActivity) {
        this.colorActivity = colorActivity;
    }

    @Override
    public final void onColorChanged(int color) {
        colorActivity.primaryPanel.setBackgroundColor(color);
        colorActivity.secondaryPanel.setBackgroundColor(color);
    }
}
