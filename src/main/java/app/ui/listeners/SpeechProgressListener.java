package app.ui.listeners;

import android.speech.tts.UtteranceProgressListener;

import com.welravio.oncallsmsforall.activity.TextToSpeakActivity;

/**
 * Hands the end of speech or of a save, which the engine reports on its own thread, to the
 * activity on the UI thread.
 */
public final class SpeechProgressListener extends UtteranceProgressListener {
    public final TextToSpeakActivity activity;

    public SpeechProgressListener(TextToSpeakActivity textToSpeakActivity) {
        this.activity = textToSpeakActivity;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        activity.runOnUiThread(() -> activity.onUtteranceEnded(utteranceId, true));
    }

    @Override
    public void onError(String utteranceId) {
        activity.runOnUiThread(() -> activity.onUtteranceEnded(utteranceId, false));
    }
}
