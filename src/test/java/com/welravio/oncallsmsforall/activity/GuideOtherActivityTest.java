/*
 * Tests the guide screen's two video buttons against remote settings written as JSON into the file
 * named by FirebaseRemoteConfig.SERVER_FILE in the app's files directory. serve writes that file,
 * startWith writes it and then builds the activity, and linkOpenedBy taps a button and returns the
 * URI of the ACTION_VIEW intent it started. The tests check that each button opens its own link
 * and that a button is visible only when its key is present. They also check that links removed
 * after the screen opened open nothing, which shows the links are read again at tap time.
 */
package com.welravio.oncallsmsforall.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.flashalerts4.logiconcallsms.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.flash.core.utils.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class GuideOtherActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs the app's start-up work before each test, so every activity is created after it.
        AppInitializer.init(context);
    }

    /** Sets the remote settings, given as the server file's JSON. */
    private void serve(String remoteConfig) throws IOException {
        // The file is replaced whole, so a second serve drops every key the first one set;
        // try-with-resources closes the stream before the activity reads the file.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FirebaseRemoteConfig.SERVER_FILE))) {
            out.write(remoteConfig.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Starts the screen with the remote settings given as the server file's JSON. */
    private GuideOtherActivity startWith(String remoteConfig) throws IOException {
        serve(remoteConfig);
        return Robolectric.setupActivity(GuideOtherActivity.class);
    }

    private Uri linkOpenedBy(GuideOtherActivity activity, int button) {
        activity.findViewById(button).performClick();
        // getNextStartedActivity consumes a recorded intent and returns null when none remain,
        // which is what the null check in the link-removal test relies on.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Asserting the action here means each link check also fails if the button starts
        // something other than a view intent.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    @Test
    public void videoButtonsOpenTheRemoteLinksAndBackCloses() throws IOException {
        GuideOtherActivity activity = startWith(
                "{\"link_youtube\":\"https://youtu.be/guide\",\"link_youtube_new\":\"https://youtu.be/more\"}");
        assertEquals(Uri.parse("https://youtu.be/guide"), linkOpenedBy(activity, R.id.btn_video_guide));
        assertEquals(Uri.parse("https://youtu.be/more"), linkOpenedBy(activity, R.id.btn_video_youtube));
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoButtonsOpenNothingOnceTheirLinksAreGone() throws IOException {
        GuideOtherActivity activity = startWith(
                "{\"link_youtube\":\"https://youtu.be/guide\",\"link_youtube_new\":\"https://youtu.be/more\"}");
        serve("{}"); // the links are gone from the remote settings
        activity.findViewById(R.id.btn_video_guide).performClick();
        activity.findViewById(R.id.btn_video_youtube).performClick();
        // Null here means that neither tap started any activity once the keys were missing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private int[] videoButtonsShownWith(String remoteConfig) throws IOException {
        GuideOtherActivity activity = startWith(remoteConfig);
        // Visibilities are collected in the order guide button, then second video button, which is
        // the order the expected arrays below use.
        return new int[]{activity.findViewById(R.id.btn_video_guide).getVisibility(),
                activity.findViewById(R.id.btn_video_youtube).getVisibility()};
    }

    @Test
    public void eachVideoButtonShowsOnlyWithItsLink() throws IOException {
        // Traced: "{}" hides both buttons; only link_youtube shows the guide button alone; only
        // link_youtube_new shows the second button alone.
        assertArrayEquals(new int[]{View.GONE, View.GONE}, videoButtonsShownWith("{}"));
        assertArrayEquals(new int[]{View.VISIBLE, View.GONE}, videoButtonsShownWith("{\"link_youtube\":\"https://youtu.be/guide\"}"));
        assertArrayEquals(new int[]{View.GONE, View.VISIBLE}, videoButtonsShownWith("{\"link_youtube_new\":\"https://youtu.be/more\"}"));
    }
}
