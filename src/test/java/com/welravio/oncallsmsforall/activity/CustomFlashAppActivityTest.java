/*
 * Tests that the custom-flash seek bar writes the delay for the current flash type, and that
 * picking a type in the dialog moves the bar to that type's stored delay. The expected numbers fit
 * delay = 1500 − 50 × progress; for example, the default progress 23 gives 350 ms.
 */
package com.welravio.oncallsmsforall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.TextView;

import com.flashalerts4.logiconcallsms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.flash.alerts.util.FlashSettings;

@RunWith(RobolectricTestRunner.class)
public class CustomFlashAppActivityTest {

    @Test
    public void seekBarStoresTheContinuityDelayAtFirst() {
        CustomFlashAppActivity activity = Robolectric.setupActivity(CustomFlashAppActivity.class);
        assertEquals(23, activity.seekBar.getProgress());

        activity.seekBar.setProgress(20);
        // Progress 20 gives 1500 − 1000 = 500 ms for continuity. The stop-break delay keeps its
        // 750.
        assertEquals(500, FlashSettings.getTimeOffFlashContinuity(activity));
        assertEquals("500", activity.lblDelay.getText().toString());
        assertEquals(750, FlashSettings.getTimeDelayFlashStopBreak(activity));
    }

    @Test
    public void typeDialogShowsStopBreakAndTheSeekBarThenStoresItsDelay() {
        CustomFlashAppActivity activity = Robolectric.setupActivity(CustomFlashAppActivity.class);
        activity.findViewById(R.id.typeRow).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.stopBreak)).setChecked(true);
        dialog.findViewById(R.id.typeOk).performClick();

        assertFalse(dialog.isShowing());
        // flashType 1 stands for stop-break, the radio button checked above.
        assertEquals(1, activity.flashType);
        assertEquals(activity.getString(R.string.content_check_type_flash_stopBreak),
                ((TextView) activity.findViewById(R.id.lblType)).getText().toString());
        // The bar moves to 15 because the stored stop-break delay is 750 = 1500 − 50 × 15.
        assertEquals(15, activity.seekBar.getProgress());
        assertEquals("750", activity.lblDelay.getText().toString());

        activity.seekBar.setProgress(10);
        // The bar now writes the stop-break delay: progress 10 gives 1000 ms, and continuity keeps
        // its default 350.
        assertEquals(1000, FlashSettings.getTimeDelayFlashStopBreak(activity));
        assertEquals(350, FlashSettings.getTimeOffFlashContinuity(activity));
    }
}
