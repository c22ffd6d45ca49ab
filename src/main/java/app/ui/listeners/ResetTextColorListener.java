package app.ui.listeners;

import android.view.View;
import android.widget.ImageButton;

import com.welravio.oncallsmsforall.activity.TextScrollSettingActivity;
import com.flashalerts4.logiconcallsms.R;

public final class ResetTextColorListener implements View.OnClickListener {
    public final TextScrollSettingActivity settingActivity;

    public ResetTextColorListener(TextScrollSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        // This is a static field, so the reset offsets are shared by every instance.
        TextScrollSettingActivity.textOffsets = new float[]{-1, 0};
        TextScrollSettingActivity.applyStyle(settingActivity.textPreview, settingActivity.colorSet.colorIndex, 0);
        ImageButton resetButton = settingActivity.resetButton;
        // Both buttons are set to normal, and then reset is set to pressed, so reset ends up
        // highlighted.
        resetButton.setBackgroundResource(R.drawable.bg_btn_action_nomal);
        settingActivity.colorButton.setBackgroundResource(R.drawable.bg_btn_action_nomal);
        resetButton.setBackgroundResource(R.drawable.bg_btn_action_pressed);
    }
}
