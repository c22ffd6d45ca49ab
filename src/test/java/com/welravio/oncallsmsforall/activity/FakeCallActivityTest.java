/*
 * Runs FakeCallActivity under Robolectric with one camera, "0", registered in setUp, so the flash
 * blinker has a torch whose mode the shadow CameraManager records. The first test follows the call
 * from showing to declining and then drives the teardown. The second writes a real PNG to the
 * public pictures folder and picks it through GalleryActivity. It then passes the gallery's result
 * back to the call screen by hand.
 */
package com.welravio.oncallsmsforall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraManager;
import android.os.Environment;

import com.flashalerts4.logiconcallsms.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

import app.flash.core.utils.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class FakeCallActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final CameraManager cameraManager = context.getSystemService(CameraManager.class);

    @Before
    public void setUp() {
        AppInitializer.init(context);
        // The camera is added before any activity is built, so the blinker finds it as soon as the
        // call screen starts.
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    @Test
    public void theCallFlashRunsWhileTheCallShowsAndStopsWhenDeclined() throws Exception {
        ActivityController<FakeCallActivity> controller = Robolectric.buildActivity(FakeCallActivity.class).setup();
        FakeCallActivity activity = controller.get();
        // Idling runs the blinker's posted first step, which turns the torch on.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.flashBlinker.isActive());
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));

        activity.findViewById(R.id.btn_decline).performClick();
        assertTrue(activity.isFinishing());
        // Finishing alone runs no lifecycle callbacks here. Pause, stop and destroy are driven
        // explicitly, and after them the blinker is expected to be inactive and the torch off.
        controller.pause().stop().destroy();
        assertFalse(activity.flashBlinker.isActive());
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    }

    @Test
    public void aPhotoChosenInTheGalleryBecomesTheCallersPhoto() throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs is needed because the pictures folder may not exist yet in the test file system.
        pictures.mkdirs();
        File photo = new File(pictures, "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 × 40 PNG is written, and the size check at the end follows from that width.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FakeCallActivity call = Robolectric.setupActivity(FakeCallActivity.class);
        call.callerPhoto.performClick();
        ShadowActivity.IntentForResult request = shadowOf(call).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), request.intent.getComponent().getClassName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, request.intent).setup().get();
        // This clicks the first cell of the grid. The gallery is expected to finish at once with
        // the chosen photo in its result.
        gallery.gridView.performItemClick(null, 0, 0);
        assertTrue(gallery.isFinishing());
        // Robolectric does not pass results between activities itself. The gallery's result code
        // and intent are handed to the call screen manually.
        shadowOf(call).receiveResult(request.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        Bitmap shown = ((BitmapDrawable) call.callerPhoto.getDrawable()).getBitmap();
        assertEquals(10, shown.getWidth()); // decoded at a quarter of each side
    }
}
