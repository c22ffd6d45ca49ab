/*
 * Checks the first-launch guided tour on the main alert screen under Robolectric, driven by the
 * launch count stored under "NumberGoHome". With a count of 1 the tour highlights callSwitch, then
 * testButton, then advancedToggle, and each tap on the overlay moves it one step once looper time
 * has passed. With a count of 2 no tour is built. setUp clears the AdManager singleton and starts
 * Firebase before any activity is built, and run advances the main looper's clock so the posted
 * animation steps can finish.
 */
package com.welravio.oncallsmsforall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.ads.AdManager;
import app.animation.AnimationController;
import app.flash.alerts.util.FlashSettings;

@RunWith(RobolectricTestRunner.class)
public class FlashAlertActivityTourTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // AdManager.instance is static and survives between tests in the same JVM, so it is
        // cleared before each one.
        AdManager.instance = null;
        FirebaseApp.initializeApp(app);
    }

    private static void run(long millis) {
        // idleFor moves the paused main looper's clock forward by the given time and runs every
        // task due in that span, which is how delayed tour animations get to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstLaunchTourHighlightsEachViewInTurnOnTap() {
        FlashSettings.putInt(app, "NumberGoHome", 1);
        FlashAlertActivity activity = Robolectric.buildActivity(FlashAlertActivity.class).setup().get();
        run(1000);

        assertTrue(activity.animationStarted);
        AnimationController controller = activity.tour.controller;
        AnimationController.Overlay overlay = controller.overlay;
        assertNotNull(overlay.getParent());
        assertSame(activity.callSwitch, controller.currentStep.target);
        // The one second idled above is enough for the first step's overlay progress to reach
        // exactly 1.
        assertEquals(1f, overlay.progress, 0f);
        // Drawing onto a real 400 by 800 bitmap canvas runs the overlay's draw path; the test only
        // needs it not to throw.
        overlay.draw(new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)));

        overlay.performClick();
        overlay.performClick(); // ignored while the step moves on
        run(1000);
        // A stepIndex of 1, not 2, confirms that the back-to-back second tap did not skip a step.
        assertEquals(1, activity.tour.stepIndex);
        assertSame(activity.testButton, controller.currentStep.target);

        overlay.performClick();
        run(1000);
        assertSame(activity.advancedToggle, controller.currentStep.target);
        overlay.performClick();
        run(1000);

        // After the tap on the third step, the overlay is detached from the view tree and the
        // controller holds no current step.
        assertNull(overlay.getParent());
        assertNull(controller.currentStep);
        // once only
        assertNull(Robolectric.buildActivity(FlashAlertActivity.class).setup().get().tour);
    }

    @Test
    public void laterLaunchHasNoTour() {
        // A stored count of 2 marks a later launch, so neither the tour nor its animation is
        // started.
        FlashSettings.putInt(app, "NumberGoHome", 2);
        FlashAlertActivity activity = Robolectric.buildActivity(FlashAlertActivity.class).setup().get();
        run(1000);
        assertNull(activity.tour);
        assertEquals(false, activity.animationStarted);
    }
}
