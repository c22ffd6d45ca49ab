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
        // This is a static field, so the direction is shared by every instance.
        TextScrollSettingActivity.direction = new float[]{-1, 0};
        TextScrollSettingActivity.startScrollAnimation(settingActivity.textPreview, settingActivity.screenSize.x, 0);
        ImageButton horizontalButton = settingActivity.horizontalButton;
        // Both buttons are set to normal, and then horizontal is set to pressed, so horizontal ends
        // up highlighted.
        horizontalButton.setBackgroundResource(R.drawable.bg_btn_action_nomal);
        settingActivity.verticalButton.setBackgroundResource(R.drawable.bg_btn_action_nomal);
        horizontalButton.setBackgroundResource(R.drawable.bg_btn_action_pressed);
    }
}
