/*
 * Tests the screen-light activity's colour bar and its two blink modes, with main-looper time
 * advanced by wait so the posted blink steps run on schedule. A touch near the top of the colour
 * bar paints the primary and secondary panels. Screen blink sets the window to full brightness,
 * hides the bar, and switches the panels between red and black at 200 ms steps; turning it off
 * restores white and the default brightness. Police blink stops screen blink and switches the
 * tertiary panel between red and blue at 300 ms steps, and screen blink in turn stops police
 * blink. After the activity is destroyed the colours stop changing, although policeBlinkOn stays
 * true.
 */
package com.welravio.oncallsmsforall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreenColorActivityTest {

    /**
     * The controller is kept so a test can drive the lifecycle past setup, as the last test does.
     */
    private ActivityController<ScreenColorActivity> controller;
    private ScreenColorActivity activity;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(ScreenColorActivity.class).setup();
        activity = controller.get();
    }

    private static int color(View panel) {
        // Panel colours are read from their ColorDrawable backgrounds; the cast needs the activity
        // to set plain colours.
        return ((ColorDrawable) panel.getBackground()).getColor();
    }

    private static void wait(int ms) {
        // idleFor moves the looper clock by ms and runs every task due, so wait(0) runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void touchOnColourBarColoursThePanels() {
        assertEquals(Color.WHITE, color(activity.primaryPanel));
        // The touch lands at the bar's horizontal middle and 5 px from its top, a point the test
        // expects to select cyan.
        activity.screenColorBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, activity.screenColorBar.getWidth() / 2f, 5, 0));
        assertEquals(Color.CYAN, color(activity.primaryPanel));
        assertEquals(Color.CYAN, color(activity.secondaryPanel));
    }

    @Test
    public void screenBlinkBlinksThePanelsUntilTurnedOff() {
        activity.screenIcon.performClick();
        wait(0);
        // A screenBrightness of 1 is full brightness; the -1 checked later is the window's
        // no-override default.
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(View.GONE, activity.screenColorBar.getVisibility());
        assertEquals(Color.RED, color(activity.primaryPanel));
        // 200 ms later the first step has flipped both panels from red to black, and another 200
        // ms brings red back.
        wait(200);
        assertEquals(Color.BLACK, color(activity.primaryPanel));
        assertEquals(Color.BLACK, color(activity.secondaryPanel));
        wait(200);
        assertEquals(Color.RED, color(activity.secondaryPanel));

        activity.screenIcon.performClick();
        // The full second lets any pending blink step run before the reset to white is checked.
        wait(1000);
        assertEquals(Color.WHITE, color(activity.primaryPanel));
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(View.VISIBLE, activity.screenColorBar.getVisibility());
    }

    @Test
    public void policeBlinkStopsScreenBlinkAndScreenBlinkStopsPolice() {
        activity.screenIcon.performClick();
        activity.policeIcon.performClick();
        wait(0);
        assertFalse(activity.screenBlinkOn);
        assertEquals(View.VISIBLE, activity.screenColorBar.getVisibility());
        assertEquals(View.INVISIBLE, activity.primaryPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.tertiaryPanel.getVisibility());
        // During police blink the primary panel is invisible; its colour is saved to show that
        // police steps leave it alone.
        int panelColor = color(activity.primaryPanel);
        assertEquals(Color.RED, color(activity.tertiaryPanel));
        wait(300);
        assertEquals(Color.BLUE, color(activity.tertiaryPanel));
        assertEquals(panelColor, color(activity.primaryPanel));

        activity.screenIcon.performClick();
        wait(300);
        assertFalse(activity.policeBlinkOn);
        assertEquals(View.GONE, activity.tertiaryPanel.getVisibility());
        // Once screen blink stops police blink, the tertiary panel is hidden but keeps the blue it
        // last showed.
        assertEquals(Color.BLUE, color(activity.tertiaryPanel));
        assertEquals(View.VISIBLE, activity.primaryPanel.getVisibility());
    }

    @Test
    public void nothingBlinksAfterTheScreenIsLeft() {
        activity.policeIcon.performClick();
        wait(0);
        // After destroy, 2 s of looper time would cover several 300 ms police steps, yet the
        // tertiary colour must stay put.
        controller.pause().stop().destroy();
        int tertiary = color(activity.tertiaryPanel);
        wait(2000);
        assertEquals(tertiary, color(activity.tertiaryPanel));
        // The flag is still true after destroy, so blinking stopping is shown by the unchanged
        // colour, not by the flag.
        assertTrue(activity.policeBlinkOn);
    }
}
