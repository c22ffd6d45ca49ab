/*
 * Robolectric tests of the text-to-speech screen, which speaks typed text and saves it as a sound
 * file that becomes the default ringtone, alarm or notification sound. The shadow TextToSpeech
 * engine records spoken text and synthesized files, and the main looper must be idled before its
 * callbacks reach the activity. Saving goes through a dialog that picks the sound type and name,
 * then a synthesis to a .wav file, a MediaStore insert and a progress dialog fed by a background
 * thread. Without write-settings access the same button leads to the system permission page
 * instead.
 */
package com.welravio.oncallsmsforall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.provider.MediaStore;
import android.net.Uri;
import android.os.Process;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flashalerts4.logiconcallsms.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.flash.core.utils.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeakActivityTest {
    private TextToSpeakActivity activity;

    @Before
    public void setUp() {
        // Runs before setupActivity, so the activity is created after app initialization.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.setupActivity(TextToSpeakActivity.class);
    }

    @Test
    public void speakReadsTheTextUntilStopOrItsEnd() {
        ShadowTextToSpeech tts = shadowOf(activity.textToSpeech);
        activity.speakText.setText("Hello there");
        activity.speakButton.performClick();
        assertEquals("Hello there", tts.getLastSpokenText());
        // While speaking, the speak button is gone and the stop button takes its place.
        assertEquals(View.GONE, activity.speakButton.getVisibility());
        activity.stopButton.performClick();
        assertTrue(tts.isStopped());
        assertEquals(View.VISIBLE, activity.speakButton.getVisibility());
        assertEquals(View.GONE, activity.stopButton.getVisibility());

        activity.speakButton.performClick();
        assertEquals(View.VISIBLE, activity.stopButton.getVisibility());
        ShadowLooper.idleMainLooper(); // the engine reports the end of speech
        assertEquals(View.VISIBLE, activity.speakButton.getVisibility());
    }

    @Test
    public void emptyTextShowsTheToastAndSpeaksNothing() {
        // Whitespace alone counts as empty text.
        activity.speakText.setText("  ");
        activity.speakButton.performClick();
        assertEquals(activity.getString(R.string.content_toast_texttospeechactivity), ShadowToast.getTextOfLatestToast());
        // Nothing reached the engine, so the shadow has no last spoken text.
        assertNull(shadowOf(activity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void eachSoundTypeNamesTheFileAndBecomesTheDefaultSound() throws InterruptedException {
        activity.speakText.setText("Wake up");
        int[] options = {R.id.rb_ringtone, R.id.rb_alarm, R.id.rb_notification};
        int[] labels = {R.string.type_ringtone, R.string.type_alarm, R.string.type_notification};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btn_save).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(options[i]).performClick();
            String name = ((EditText) dialog.findViewById(R.id.edt_sound_name)).getText().toString();
            assertEquals(activity.getString(labels[i]) + " - Wake up", name);
            // The chosen option sets soundType to 1, 2 or 3, in the order ringtone, alarm,
            // notification.
            assertEquals(i + 1, activity.soundType);

            // Queued before OK so that the synthesis started by OK reports SUCCESS.
            shadowOf(activity.textToSpeech).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
            dialog.findViewById(R.id.btn_ok).performClick();
            File file = shadowOf(activity.textToSpeech).getLastSynthesizeToFile();
            assertEquals(name + ".wav", file.getName());
            assertTrue(file.exists());
            Uri sound = RingtoneManager.getActualDefaultRingtoneUri(activity, types[i]);
            assertEquals(MediaStore.AUTHORITY, sound.getAuthority());
            // Inserts accumulate over the loop, so the i-th insert belongs to this round's file.
            assertEquals(file.getName(), shadowOf(activity.getContentResolver()).getInsertStatements().get(i)
                    .getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));

            // Waits for the progress thread to end, then idles the main looper so work queued for
            // the UI thread runs before the checks.
            activity.progressThread.join();
            ShadowLooper.idleMainLooper();
            assertTrue(activity.progress < 100); // the save's end stops the count
            // The label shows the percentage at which the count stopped.
            assertEquals(activity.progress + "%", ((TextView) activity.progressDialog.findViewById(R.id.lbl_percent)).getText().toString());
            assertFalse(activity.progressDialog.isShowing());
        }
    }

    @Test
    public void withoutWriteSettingsSaveLeadsToThePermissionPage() {
        // Sets the write-settings app op to errored for this app's uid and package.
        shadowOf(activity.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        activity.speakText.setText("Wake up");
        activity.findViewById(R.id.btn_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without that access the dialog has no name field, so the save form is not offered.
        assertNull(dialog.findViewById(R.id.edt_sound_name));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", intent.getAction());
        // The permission page is opened for this app's own package.
        assertEquals(Uri.parse("package:" + activity.getPackageName()), intent.getData());
    }
}
