/*
 * Counts taps on the scrolling-text screen in tapReady. At a count of 1 it starts the activity's
 * countdown timer, if there is one, and at 3 it finishes the activity.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.welravio.oncallsmsforall.activity.TextScrollActivity;

public final class TextScrollClickListener implements View.OnClickListener {
    public final TextScrollActivity textScrollActivity;

    public TextScrollClickListener(TextScrollActivity textScrollActivity) {
        this.textScrollActivity = textScrollActivity;
    }

    @Override
    public final void onClick(View view) {
        if (textScrollActivity.tapReady == 1) {
            CountDownTimer countDownTimer = textScrollActivity.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        } else if (textScrollActivity.tapReady == 3) {
            textScrollActivity.finish();
        }
        // The counter rises after the check on every tap, so a tap at 0 or 2 only advances it.
        textScrollActivity.tapReady++;
    }
}
