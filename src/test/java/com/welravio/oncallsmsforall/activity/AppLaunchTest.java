/*
 * Builds the splash from a launcher intent and prints its visible texts. It then advances the main
 * looper 8 seconds in 16 ms steps, drawing the decor each step, and expects that the splash has
 * started FlashAlertActivity. The main screen is then built from the captured intent and printed
 * the same way. The printing walks the view tree depth first.
 */
package com.welravio.oncallsmsforall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ads.AdManager;

/**
 * Starts the app as its users do: the launcher opens the splash, the splash runs its course and
 * opens the main screen. Prints each screen and the texts on it (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    /** Lets time pass on the main looper, drawing a frame every 16 ms so view animations run. */
    static void runFrames(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        // The canvas only serves as a target for draw(); a 1×1 bitmap keeps each frame cheap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // For example, 8000 ms runs 500 steps. Any remainder below 16 ms still runs one more full
        // step.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    static void printTexts(String screen, View root) {
        System.out.println("Screen: " + screen);
        print(root);
    }

    private static void print(View view) {
        // An invisible or gone view ends the walk for its whole subtree, so text inside hidden
        // layouts is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    @Test
    public void launchShowsSplashThenMainScreen() {
        // This clears the AdManager singleton, so state from an earlier test cannot affect the
        // splash.
        AdManager.instance = null;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume, and makes it visible.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        printTexts("SplashActivity", splash.get().getWindow().getDecorView());

        runFrames(splash.get(), 8000);

        // Robolectric records the started intent without launching it, so the main screen below is
        // built from it by hand.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("the splash opened no screen", next);
        assertEquals(FlashAlertActivity.class.getName(), next.getComponent().getClassName());
        FlashAlertActivity main = Robolectric.buildActivity(FlashAlertActivity.class, next).setup().get();
        printTexts("FlashAlertActivity", main.getWindow().getDecorView());
    }
}
