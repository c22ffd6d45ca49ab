/*
 * Mirrors each edit of the watched field into the activity's textPreview. The before-change and
 * on-change callbacks stay empty, so the work happens once per edit, after the text has changed.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.welravio.oncallsmsforall.activity.TextScrollSettingActivity;

/**
 * Shows the typed text in the preview and starts it again from the screen's edge.
 */
public final class ScrollTextWatcher implements TextWatcher {
    public final TextScrollSettingActivity settingActivity;

    public ScrollTextWatcher(TextScrollSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        settingActivity.textPreview.setText(s);
        // View.post runs the position task later on the main thread instead of inside this
        // callback; it gets the screen width in pixels from screenSize.x.
        settingActivity.textPreview.post(new TextScrollSettingActivity.TextScrollPositionTask(
                settingActivity.screenSize.x, settingActivity.textPreview, 0));
    }
}
