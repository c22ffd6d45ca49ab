/*
 * Replaces the flashlight screen with the screen-color screen. It starts the new activity and then
 * finishes the current one, so back does not return to the flashlight.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.welravio.oncallsmsforall.activity.FlashLightActivity;
import com.welravio.oncallsmsforall.activity.ScreenColorActivity;

public final class ScreenColorSwitchListener implements View.OnClickListener {
    public final FlashLightActivity activity;

    public ScreenColorSwitchListener(FlashLightActivity flashLightActivity) {
        this.activity = flashLightActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ScreenColorActivity.class));
        activity.finish();
    }
}
