/*
 * Draws the activity's current progress into the progress dialog's bar and percent label.
 * ProgressTask queues one of these for each step through PostProgressTask.
 */
package app.ui.listeners;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.flashalerts4.logiconcallsms.R;

public final class ProgressUpdateTask implements Runnable {
    public final ProgressTask task;

    public ProgressUpdateTask(ProgressTask progressTask) {
        this.task = progressTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Values above 100 are skipped. A value of 42 sets the bar to 42 and the label to "42%".
        if (this.task.activity.progress <= 100) {
            ((ProgressBar) this.task.activity.progressDialog.findViewById(R.id.progress)).setProgress(this.task.activity.progress);
            ((TextView) this.task.activity.progressDialog.findViewById(R.id.lbl_percent)).setText(this.task.activity.progress + "%");
        }
    }
}
