/*
 * Maps the checked flash-mode radio button to activity.breakType: the continuity button gives 0
 * and any other checked id gives 1. BreakTypeConfirmListener reads this value when the dialog is
 * confirmed.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import com.flashalerts4.logiconcallsms.R;

public class FlashModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final FlashAlertActivity activity;

    public FlashModeChangeListener(FlashAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.continuity)
            activity.breakType = 0;
        else
            activity.breakType = 1;
    }
}
