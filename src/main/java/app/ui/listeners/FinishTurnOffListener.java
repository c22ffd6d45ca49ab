/*
 * Ends the turn-off-notification guide activity on click, exactly as CloseTurnOffListener does, so
 * either button can be wired to close this screen.
 */
package app.ui.listeners;

import android.view.View;

import com.welravio.oncallsmsforall.activity.GuideTurnOffNotificationActivity;

public final class FinishTurnOffListener implements View.OnClickListener {
    public final GuideTurnOffNotificationActivity turnOffActivity;

    public FinishTurnOffListener(GuideTurnOffNotificationActivity turnOffActivity) {
        this.turnOffActivity = turnOffActivity;
    }

    @Override
    public final void onClick(View view) {
        turnOffActivity.finish();
    }
}
