package com.welravio.oncallsmsforall.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.flashalerts4.logiconcallsms.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import app.ads.AdManager;
import app.ui.listeners.ProgressTask;
import app.ui.listeners.SaveSoundClickListener;
import app.ui.listeners.SpeakClickListener;
import app.ui.listeners.SpeechProgressListener;
import app.ui.listeners.StopSpeechClickListener;

/**
 * Reads the typed text aloud, and saves it as a sound file that becomes the default ringtone,
 * alarm or notification sound.
 */
public class TextToSpeakActivity extends AppCompatActivity {
    /** Utterance id of a save; speech uses any other. */
    public static final String SAVE_ID = "save";
    /** RingtoneManager types of soundType 1 (ringtone), 2 (alarm) and 3 (notification). */
    public static final int[] SOUND_TYPES = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM,
            RingtoneManager.TYPE_NOTIFICATION};

    public EditText speakText;
    public Button speakButton;
    public Button stopButton;
    public TextToSpeech textToSpeech;
    /** Raised when the user stops speech, set on the UI thread and read on the engine's. */
    public volatile boolean stopped;
    public int soundType;
    public volatile int progress;
    public Handler handler;
    public Dialog progressDialog;
    public Thread progressThread;
    public File soundFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_speak);
        speakText = findViewById(R.id.speak_text);
        speakButton = findViewById(R.id.btn_speak);
        stopButton = findViewById(R.id.btn_stop);
        handler = new Handler(Looper.getMainLooper());
        textToSpeech = new TextToSpeech(this, null);
        textToSpeech.setOnUtteranceProgressListener(new SpeechProgressListener(this));
        speakButton.setOnClickListener(new SpeakClickListener(this));
        stopButton.setOnClickListener(new StopSpeechClickListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new SaveSoundClickListener(this));
        AdManager.getInstance(this).showBanner(1, findViewById(R.id.banner_container), 0);
    }

    /** Puts the Speak button back in place of Stop. */
    public void onSpeechStopped() {
        stopButton.setVisibility(View.GONE);
        speakButton.setVisibility(View.VISIBLE);
    }

    /**
     * Synthesizes the text into name.wav of the app's ringtones folder while the progress dialog
     * counts up.
     */
    public void saveSound(String name) {
        soundFile = new File(getExternalFilesDir(Environment.DIRECTORY_RINGTONES), name + ".wav");
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressThread = new Thread(new ProgressTask(this));
        progressThread.start();
        textToSpeech.synthesizeToFile(speakText.getText().toString(), null, soundFile, SAVE_ID);
    }

    /** Runs on the UI thread when an utterance ends; a finished save becomes the default sound. */
    public void onUtteranceEnded(String utteranceId, boolean done) {
        if (!SAVE_ID.equals(utteranceId)) {
            if (!stopped) {
                onSpeechStopped();
            }
            return;
        }
        // Interrupted, the count stops.
        progressThread.interrupt();
        progressDialog.dismiss();
        if (done) {
            RingtoneManager.setActualDefaultRingtoneUri(this, SOUND_TYPES[soundType - 1], soundUri());
        }
    }

    /**
     * From Android 10 on the default sound must be a media item: the file is copied into the
     * shared Ringtones folder through MediaStore. Before that the file itself is used.
     */
    public Uri soundUri() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return Uri.fromFile(soundFile);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, soundFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
        Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            Files.copy(soundFile.toPath(), out);
        } catch (IOException e) {
            return Uri.fromFile(soundFile);
        }
        return uri;
    }

    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
