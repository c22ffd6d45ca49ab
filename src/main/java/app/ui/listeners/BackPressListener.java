/*
 * Turns a click into the screen-color activity's back-press handling, so the button behaves the
 * same as the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.welravio.oncallsmsforall.activity.ScreenColorActivity;

public final class BackPressListener implements View.OnClickListener {
    public final ScreenColorActivity colorActivity;

    public BackPressListener(ScreenColorActivity colorActivity) {
        this.colorActivity = colorActivity;
    }

    @Override
    public final void onClick(View view) {
        colorActivity.onBackPressed();
    }
}
