/*
 * Handles the Speak button. Blank text, after trimming, only shows a toast; otherwise stopped is
 * cleared, the text goes to the engine and the Stop button replaces Speak.
 */
package app.ui.listeners;

import android.speech.tts.TextToSpeech;
import android.view.View;
import support.base.utils.AppUtils;

import com.flashalerts4.logiconcallsms.R;
import com.welravio.oncallsmsforall.activity.TextToSpeakActivity;

/**
 * Reads the text aloud and shows Stop in place of Speak; an empty text only shows a toast.
 */
public final class SpeakClickListener implements View.OnClickListener {
    public final TextToSpeakActivity activity;

    public SpeakClickListener(TextToSpeakActivity textToSpeakActivity) {
        this.activity = textToSpeakActivity;
    }

    @Override
    public void onClick(View view) {
        String text = activity.speakText.getText().toString();
        if (text.trim().isEmpty()) {
            AppUtils.showToast(activity, R.string.content_toast_texttospeechactivity);
            return;
        }
        activity.stopped = false;
        // QUEUE_FLUSH drops any utterance still playing or queued; the id "speak" is the one
        // SpeechProgressListener later hands back to onUtteranceEnded.
        activity.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speak");
        activity.speakButton.setVisibility(View.GONE);
        activity.stopButton.setVisibility(View.VISIBLE);
    }
}
