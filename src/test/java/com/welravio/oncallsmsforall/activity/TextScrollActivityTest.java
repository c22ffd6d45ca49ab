/*
 * Robolectric test of the full-screen scrolling text screen. It opens the activity with text, size
 * and colour extras, then taps its parent layout and moves the main looper clock. It checks that
 * the screen closes only once three taps fall within one timer window.
 */
package com.welravio.oncallsmsforall.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.flashalerts4.logiconcallsms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TextScrollActivityTest {

    @Test
    public void threeTapsWithinTheTimerCloseTheScreenSlowerOnesDoNot() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextScrollActivity.class)
                .putExtra("text", "HI").putExtra("textSize", 0.5f).putExtra("textColor", R.color.white);
        TextScrollActivity activity = Robolectric.buildActivity(TextScrollActivity.class, intent).setup().get();
        View parent = activity.findViewById(R.id.layout_parent);

        parent.performClick();
        parent.performClick();
        // The timer ends 1.5 s after the first tap and counts again from one tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        parent.performClick();
        parent.performClick();
        assertFalse(activity.isFinishing());

        // This is the third tap of the window begun at 1600 ms, so finish() runs and isFinishing
        // turns true.
        parent.performClick();
        assertTrue(activity.isFinishing());
    }
}
