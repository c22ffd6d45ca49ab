/*
 * Shrinks the preview text by 10 sp per click and lowers textScale by 0.05, stopping once the size
 * is 30 sp or less.
 */
package app.ui.listeners;

import android.view.View;

import com.welravio.oncallsmsforall.activity.TextScrollSettingActivity;

public final class TextSizeDecreaseListener implements View.OnClickListener {
    public final TextScrollSettingActivity settingActivity;

    public TextSizeDecreaseListener(TextScrollSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        // getTextSize returns pixels, and dividing by scaledDensity gives sp, the unit
        // setTextSize(float) takes. For example, 40 sp steps to 30 sp, and the next click does
        // nothing.
        float textSizeSp = settingActivity.textPreview.getTextSize() / settingActivity
                .getResources().getDisplayMetrics().scaledDensity;
        if (textSizeSp > 30) {
            settingActivity.textScale = (float) (settingActivity.textScale - 0.05);
            settingActivity.textPreview.setTextSize(textSizeSp - 10);
        }
    }
}
