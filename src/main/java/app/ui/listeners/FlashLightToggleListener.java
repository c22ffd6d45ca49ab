/*
 * Each click passes the opposite of the activity's torchOn to setTorch; the torch state lives in
 * the activity, not in this listener.
 */
package app.ui.listeners;

import android.view.View;

import com.welravio.oncallsmsforall.activity.FlashLightActivity;

public final class FlashLightToggleListener implements View.OnClickListener {
    public final FlashLightActivity activity;

    public FlashLightToggleListener(FlashLightActivity flashLightActivity) {
        this.activity = flashLightActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.setTorch(!activity.torchOn);
    }
}
