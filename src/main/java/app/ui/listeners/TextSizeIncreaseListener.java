/*
 * Grows the preview text by 10 sp per click and raises textScale by 0.05, stopping once the size
 * reaches 160 sp.
 */
package app.ui.listeners;

import android.view.View;

import com.welravio.oncallsmsforall.activity.TextScrollSettingActivity;

public final class TextSizeIncreaseListener implements View.OnClickListener {
    public final TextScrollSettingActivity settingActivity;

    public TextSizeIncreaseListener(TextScrollSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        // getTextSize returns pixels, and dividing by scaledDensity converts them to sp, the unit
        // setTextSize(float) takes.
        float textSizeSp = settingActivity.textPreview.getTextSize()
                / settingActivity.getResources().getDisplayMetrics().scaledDensity;
        // For example, 150 sp grows to 160 sp, and from 160 on further clicks are ignored.
        if (textSizeSp < 160) {
            settingActivity.textScale = (float) (settingActivity.textScale + 0.05);
            settingActivity.textPreview.setTextSize(textSizeSp + 10);
        }
    }
}
