/*
 * Records the camera picked in the radio group into activity.cameraOption; nothing is saved here,
 * because FlashOptionListener stores the value on confirm.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import app.flash.alerts.util.FlashSettings;
import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import com.flashalerts4.logiconcallsms.R;

public class CameraSelectListener implements RadioGroup.OnCheckedChangeListener {

    public final FlashAlertActivity activity;

    public CameraSelectListener(FlashAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // The back camera id is the stored "IdCameraBack" value, or -100 when none is stored;
        // "both" uses the fixed value 2, and any other id leaves the field unchanged.
        if (id == R.id.behind)
            activity.cameraOption = FlashSettings
                    .getInt(activity.getApplicationContext(),
                            "IdCameraBack", -100);
        else if (id == R.id.front)
            activity.cameraOption = FlashSettings
                    .getFrontCameraId(activity.getApplicationContext());
        else if (id == R.id.both)
            activity.cameraOption = 2;
    }
}
