/*
 * Stops speech playback on click and then notifies the activity through onSpeechStopped.
 */
package app.ui.listeners;

import android.speech.tts.TextToSpeech;
import android.view.View;

import com.welravio.oncallsmsforall.activity.TextToSpeakActivity;

public final class StopSpeechClickListener implements View.OnClickListener {
    public final TextToSpeakActivity activity;

    public StopSpeechClickListener(TextToSpeakActivity textToSpeakActivity) {
        this.activity = textToSpeakActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextToSpeech textToSpeech = activity.textToSpeech;
        // Without a speech engine the click does nothing, and stopped is left unchanged.
        if (textToSpeech != null) {
            // This is set before stop() is called, so the flag is already true during the stop and
            // inside onSpeechStopped.
            activity.stopped = true;
            textToSpeech.stop();
            activity.onSpeechStopped();
        }
    }
}
