/*
 * Confirms the flash-camera choice made in a dialog. It closes the dialog and compares
 * activity.cameraOption, set by CameraSelectListener, with the stored back and front camera ids.
 * It then saves the option under "FlashManager" and updates the label. When a front flash is
 * chosen but no front id is stored, it shows a notice dialog instead of saving.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import app.common.view.utils.DisplayUtils;
import app.flash.alerts.util.FlashSettings;
import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import com.flashalerts4.logiconcallsms.R;

public class FlashOptionListener implements View.OnClickListener {
    public final FlashAlertActivity activity;
    public final Dialog dialog;

    public FlashOptionListener(FlashAlertActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
        // Nothing happens when cameraOption is -111 or equals getDefaultCameraOption, so an
        // unchanged choice writes nothing.
        if (activity.cameraOption != -111
                && activity.cameraOption != FlashSettings
                .getDefaultCameraOption(activity)) {
            // The rear check comes first, so a back-camera choice is saved even when the front id
            // is -100.
            if (activity.cameraOption == FlashSettings.getInt(
                    activity.getApplicationContext(), "IdCameraBack",
                    -100)) {
                FlashSettings.putInt(activity, "FlashManager",
                        activity.cameraOption);
                activity.flashManagerText.setText(activity.getResources()
                        .getString(R.string.content_check_rear_flash));
            } else if (FlashSettings.getFrontCameraId(activity
                    .getApplicationContext()) == -100) {
                // Front or both was chosen but getFrontCameraId returned -100, so the notice is
                // shown and the old setting is kept.
                showDialogNoFlashFront();
            } else {
                FlashSettings.putInt(activity, "FlashManager",
                        activity.cameraOption);
                switch (activity.cameraOption) {
                    case 1:
                        activity.flashManagerText.setText(activity.getResources()
                                .getString(
                                        R.string.content_check_front_flash));
                        break;

                    case 2:
                        activity.flashManagerText.setText(activity.getResources()
                                .getString(R.string.content_check_both_flash));
                        break;

                    // Any other option is still saved above, but the label keeps its old text.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds a new untitled dialog, separate from the dismissed field dialog, with a transparent
     * window so that only the inflated layout's own background shows.
     */
    private void showDialogNoFlashFront() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Point displaySize = DisplayUtils.getDisplaySize(activity.getWindowManager()
                .getDefaultDisplay());
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_no_flash_front, null);
        // Width is the display width in pixels minus 100: a 1080 px display gives 980 px, and the
        // height wraps the content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(displaySize.x - 100, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, lp);

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
