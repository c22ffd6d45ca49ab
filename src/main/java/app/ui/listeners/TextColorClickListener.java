package app.ui.listeners;

import android.view.View;

import com.welravio.oncallsmsforall.activity.TextScrollSettingActivity;

/**
 * Picks the text colour (a colour resource id) for the preview and the full screen.
 */
public final class TextColorClickListener implements View.OnClickListener {
    public final TextScrollSettingActivity settingActivity;
    public final int colorRes;

    public TextColorClickListener(TextScrollSettingActivity settingActivity, int colorRes) {
        this.settingActivity = settingActivity;
        this.colorRes = colorRes;
    }

    @Override
    public final void onClick(View view) {
        settingActivity.textColor = colorRes;
        settingActivity.textPreview.setTextColor(settingActivity.getResources().getColor(colorRes));
    }
}
