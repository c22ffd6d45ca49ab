/*
 * Maps the checked radio button to the activity's flashType. The continuity button gives 0, and
 * every other button id gives 1, the value FlashCountClickListener later reads to pick the
 * stop-break settings.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.welravio.oncallsmsforall.activity.CustomFlashAppActivity;
import com.flashalerts4.logiconcallsms.R;

public class FlashTypeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final CustomFlashAppActivity activity;

    public FlashTypeRadioListener(CustomFlashAppActivity customFlashAppActivity) {
        this.activity = customFlashAppActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.continuity) {
            this.activity.flashType = 0;
        } else {
            this.activity.flashType = 1;
        }
    }
}
