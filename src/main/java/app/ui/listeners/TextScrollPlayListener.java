/*
 * On each tap, reads the setting screen's current input, textScale and textColor and starts
 * TextScrollActivity. They travel as the extras "text", "textSize" and "textColor", so the
 * receiving screen must read those exact keys.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.welravio.oncallsmsforall.activity.TextScrollActivity;
import com.welravio.oncallsmsforall.activity.TextScrollSettingActivity;

/**
 * Opens the full-screen text with the text, its size (textScale) and its colour resource id.
 */
public final class TextScrollPlayListener implements View.OnClickListener {
    public final TextScrollSettingActivity settingActivity;

    public TextScrollPlayListener(TextScrollSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(settingActivity, TextScrollActivity.class);
        intent.putExtra("text", settingActivity.textInput.getText().toString());
        // The field textScale travels under the key "textSize".
        intent.putExtra("textSize", settingActivity.textScale);
        intent.putExtra("textColor", settingActivity.textColor);
        settingActivity.startActivity(intent);
    }
}
