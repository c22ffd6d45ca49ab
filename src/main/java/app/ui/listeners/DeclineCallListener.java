/*
 * A click on the view it is attached to finishes the fake call activity; no result is set before
 * finishing.
 */
package app.ui.listeners;

import android.view.View;

import com.welravio.oncallsmsforall.activity.FakeCallActivity;

/**
 * Declines the fake call: closes its screen.
 */
public final class DeclineCallListener implements View.OnClickListener {
    public final FakeCallActivity activity;

    public DeclineCallListener(FakeCallActivity fakeCallActivity) {
        this.activity = fakeCallActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
