package app.ui.listeners;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;

/**
 * A Runnable wrapper that passes 130 to the activity's flashController.
 */
public class ShowFlashDelayRunner implements Runnable {
    public final FlashAlertActivity activity;

    public ShowFlashDelayRunner(FlashAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.flashController.q(130);
    }
}
