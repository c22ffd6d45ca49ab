/*
 * Switches the scroll preview to the vertical direction. It stores the direction in the shared
 * static field, restarts the preview animation with the screen width, and marks the vertical
 * button as the selected one.
 */
package app.ui.listeners;

import android.view.View;

import com.welravio.oncallsmsforall.activity.TextScrollSettingActivity;
import com.flashalerts4.logiconcallsms.R;

public final class ScrollSettingClickListener implements View.OnClickListener {
    public final TextScrollSettingActivity activity;

    public ScrollSettingClickListener(TextScrollSettingActivity textScrollSettingActivity) {
        this.activity = textScrollSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The static field is shared, so every later animation that reads it also moves along this
        // vector until it is replaced.
        TextScrollSettingActivity.direction = new float[]{0.0f, -1.0f};
        TextScrollSettingActivity.startScrollAnimation(activity.textPreview, activity.screenSize.x, 0);
        View selectedButton = activity.verticalButton;
        // Both buttons are reset before the chosen one is set to pressed; reversing the order
        // would clear the highlight that was just applied.
        activity.horizontalButton.setBackgroundResource(R.drawable.bg_btn_action_nomal);
        activity.verticalButton.setBackgroundResource(R.drawable.bg_btn_action_nomal);
        selectedButton.setBackgroundResource(R.drawable.bg_btn_action_pressed);
    }
}
