/*
 * Runs on the handler's thread and moves each progress redraw onto the activity's UI thread by
 * wrapping the task in a ProgressUpdateTask.
 */
package app.ui.listeners;

public final class PostProgressTask implements Runnable {
    public final ProgressTask task;

    public PostProgressTask(ProgressTask progressTask) {
        this.task = progressTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        task.activity.runOnUiThread(new ProgressUpdateTask(task));
    }
}
