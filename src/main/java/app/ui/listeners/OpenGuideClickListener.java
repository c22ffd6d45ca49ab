/*
 * Opens the guide screen from the flash-alert activity on each click, without finishing the
 * activity or closing any dialog, so back returns here.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import com.welravio.oncallsmsforall.activity.GuideOtherActivity;

public final class OpenGuideClickListener implements View.OnClickListener {
    public final FlashAlertActivity activity;

    public OpenGuideClickListener(FlashAlertActivity flashAlertActivity) {
        this.activity = flashAlertActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, GuideOtherActivity.class));
    }
}
