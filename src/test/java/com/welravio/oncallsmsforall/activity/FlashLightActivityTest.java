/*
 * Drives the flashlight screen under Robolectric with a fake camera service that holds cameras "0"
 * and "2" and a stored back-camera id of 2. The torch checks read camera "2", so they pass only if
 * the activity uses the stored id rather than the first camera listed. One test toggles the torch
 * button twice and checks both the label and the torch mode. It then turns the torch on again and
 * pauses the activity, expecting the torch off and torchOn cleared. The other test checks that the
 * screen-light button starts ScreenColorActivity and finishes this one.
 */
package com.welravio.oncallsmsforall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.widget.Button;

import com.flashalerts4.logiconcallsms.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

import app.flash.alerts.util.FlashSettings;

@RunWith(RobolectricTestRunner.class)
public class FlashLightActivityTest {

    /**
     * Handle on the fake camera service, which the tests query for the torch mode of each camera
     * id.
     */
    private ShadowCameraManager cameras;

    @Before
    public void addBackCamera() {
        Context context = RuntimeEnvironment.getApplication();
        cameras = shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE));
        // Camera ids are strings, and both cameras get default characteristics; only id "2" is
        // ever switched.
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        cameras.addCamera("2", ShadowCameraCharacteristics.newCameraCharacteristics());
        // The back camera is stored as the int 2, which the activity has to map to camera id "2".
        FlashSettings.putInt(context, "IdCameraBack", 2);
    }

    @Test
    public void torchButtonTurnsStoredBackCameraOnAndOffAndLeavingTurnsItOff() {
        ActivityController<FlashLightActivity> controller = Robolectric.buildActivity(FlashLightActivity.class).setup();
        Button torch = controller.get().findViewById(R.id.btn_torch);

        torch.performClick();
        assertTrue(cameras.getTorchMode("2"));
        assertEquals("Turn off", torch.getText().toString());
        torch.performClick();
        assertFalse(cameras.getTorchMode("2"));
        assertEquals("Turn on", torch.getText().toString());

        // The torch is switched on again before pausing so the pause has something to switch off.
        torch.performClick();
        controller.pause();
        assertFalse(cameras.getTorchMode("2"));
        assertFalse(controller.get().torchOn);
    }

    @Test
    public void screenLightButtonOpensScreenColourAndClosesFlashlight() {
        FlashLightActivity activity = Robolectric.setupActivity(FlashLightActivity.class);
        activity.findViewById(R.id.btn_screen_color).performClick();
        assertEquals(ScreenColorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing being true means the activity called finish after starting the colour
        // screen.
        assertTrue(activity.isFinishing());
    }
}
