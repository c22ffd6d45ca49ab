package app.ui.listeners;

import android.view.View;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;

/**
 * Scrolls the main screen to its bottom, where the advanced section opens.
 */
public class ShowFlashDelayRunner implements Runnable {
    public final FlashAlertActivity activity;

    public ShowFlashDelayRunner(FlashAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
