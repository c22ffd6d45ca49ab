/*
 * Robolectric tests of the scrolling text settings screen, which sets size, colour, direction and
 * speed, shows a scrolling preview and starts the full-screen scroller with those values.
 * Choreographer frames are paused and driven by the frames helper in 5 ms steps, so animator
 * positions can be read mid-scroll. The static direction and scrollDelay fields are set before
 * each activity is built, since static values outlive one test. The scroll is a ValueAnimator kept
 * in the text view's tag, and its duration is checked as scrollDelay times the pixels the text
 * travels.
 */
package com.welravio.oncallsmsforall.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flashalerts4.logiconcallsms.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TextScrollSettingActivityTest {

    private TextScrollSettingActivity activity;

    @Before
    public void open() {
        // Frames only when the clock is moved, so the endless scroll can be watched part way.
        ShadowChoreographer.setPaused(true);
        // These are set before setupActivity, so the preview starts scrolling leftward at 5 ms per
        // pixel.
        TextScrollSettingActivity.direction = new float[]{-1, 0};
        TextScrollSettingActivity.scrollDelay = 5;
        activity = Robolectric.setupActivity(TextScrollSettingActivity.class);
        // Advances 20 ms of frames so each test begins with the preview animator already running.
        frames(20);
    }

    /**
     * Moves the paused clock in 5 ms steps so a frame can run at each step. ms is rounded up to a
     * multiple of 5: for example, 7 gives steps at i = 0 and 5, so 10 ms pass.
     */
    private static void frames(int ms) {
        for (int i = 0; i < ms; i += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void playShowsTextSizeColourDirectionAndSpeedFullScreen() {
        activity.textInput.setText("SALE");
        click(R.id.btn_bigger, 2);
        click(R.id.color_red, 1);
        click(R.id.btn_vertical, 1);
        ((SeekBar) activity.findViewById(R.id.seek_speed)).setProgress(10);
        click(R.id.btn_play, 1);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("SALE", intent.getStringExtra("text"));
        // Two bigger clicks give 0.6, which the full-screen check below reads as a fraction of the
        // screen height.
        assertEquals(0.6f, intent.getFloatExtra("textSize", 0), 1e-6);
        assertEquals(R.color.text_scroll_red, intent.getIntExtra("textColor", 0));

        TextScrollActivity full = Robolectric.buildActivity(TextScrollActivity.class, intent).setup().get();
        frames(20);
        TextView text = full.findViewById(R.id.txt_content);
        Point screen = new Point();
        full.getWindowManager().getDefaultDisplay().getSize(screen);
        assertEquals("SALE", text.getText().toString());
        assertEquals(screen.y * 0.6f, text.getTextSize(), 1f);
        assertEquals(full.getColor(R.color.text_scroll_red), text.getCurrentTextColor());

        // Upwards at one pixel a millisecond, from the bottom edge until the text has left.
        View parent = (View) text.getParent();
        ValueAnimator animator = (ValueAnimator) text.getTag();
        // Speed progress 10 gives delay 1, so the duration in ms equals the pixels travelled: the
        // parent height plus the text height.
        assertEquals(parent.getHeight() + text.getHeight(), animator.getDuration());
        float y = text.getTranslationY();
        assertEquals(parent.getHeight() - text.getTop(), y, 0f);
        frames(200);
        // 200 ms at one pixel per ms moves the text about 200 px up. The 40 px tolerance allows
        // for the 5 ms frame steps.
        assertEquals(y - 200, text.getTranslationY(), 40);
        assertEquals(0f, text.getTranslationX(), 0f);
    }

    @Test
    public void horizontalButtonScrollsPreviewLeftFromScreenEdge() {
        click(R.id.btn_vertical, 1);
        click(R.id.btn_horizontal, 1);
        assertArrayEquals(new float[]{-1, 0}, TextScrollSettingActivity.direction, 0f);
        assertEquals(0f, activity.textPreview.getTranslationY(), 0f);
        // The preview starts with its left edge exactly at the screen's right edge.
        assertEquals(activity.screenSize.x - activity.textPreview.getLeft(), activity.textPreview.getTranslationX(), 0f);
        ValueAnimator animator = (ValueAnimator) activity.textPreview.getTag();
        // Delay 5 times the whole path from the screen edge until the text has left: the screen
        // width plus the text width.
        assertEquals(5L * (activity.screenSize.x + activity.textPreview.getWidth()), animator.getDuration());
    }

    @Test
    public void textSizeStaysBetween30And160Sp() {
        click(R.id.btn_bigger, 12);
        assertEquals(160f, activity.textPreview.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        // Twelve bigger clicks stop at the upper limit: 160 sp in the preview and a scale of 0.9.
        assertEquals(0.9f, activity.textScale, 1e-5);
        click(R.id.btn_smaller, 20);
        assertEquals(30f, activity.textPreview.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        // Twenty smaller clicks stop at the lower limit: 30 sp and a scale of 0.25.
        assertEquals(0.25f, activity.textScale, 1e-5);
    }

    @Test
    public void speedBarSetsScrollDelay() {
        SeekBar speed = activity.findViewById(R.id.seek_speed);
        // Each pair is a progress value and its expected delay. Higher progress gives a shorter
        // delay: 10 at progress 0 and 1, down to 1 at progress 10.
        int[][] progressToDelay = {{0, 10}, {1, 10}, {3, 7}, {10, 1}};
        for (int[] pair : progressToDelay) {
            speed.setProgress(pair[0]);
            assertEquals(pair[1], TextScrollSettingActivity.scrollDelay);
        }
    }
}
