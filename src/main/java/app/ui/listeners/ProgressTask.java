package app.ui.listeners;

import com.welravio.oncallsmsforall.activity.TextToSpeakActivity;

/**
 * Raises progress from 0 to 100 and posts a display update after each step; it sleeps, so it must
 * run off the UI thread.
 * An interrupt stops the count.
 */
public class ProgressTask implements Runnable {
    public final TextToSpeakActivity activity;

    public ProgressTask(TextToSpeakActivity textToSpeakActivity) {
        this.activity = textToSpeakActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.progress = 0;
        while (true) {
            if (this.activity.progress >= 100) {
                return;
            }
            // progress is shared with the UI-thread updates, which read it after each post.
            this.activity.progress++;
            this.activity.handler.post(new PostProgressTask(this));
            try {
                // Each step waits text length + 100 ms, so 20 characters give 120 ms a step, about
                // 12 s in all.
                Thread.sleep(this.activity.speakText.length() + 100);
            } catch (InterruptedException e) {
                this.activity.progressThread.interrupt();
                return;
            }
        }
    }
}
