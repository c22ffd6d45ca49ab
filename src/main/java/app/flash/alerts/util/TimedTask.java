/*
 * Both hooks are empty here and are meant to be overridden. start wraps them in one runnable, so
 * execute also runs on the UI thread, right after prepare.
 */
package app.flash.alerts.util;

import android.app.Activity;

/** start() runs prepare() on the UI thread, then execute(). */
public class TimedTask {
    private final Activity activity;

    public TimedTask(Activity activity) {
        this.activity = activity;
    }

    public void prepare() {
    }

    public void execute() {
    }

    public void start() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                prepare();
                execute();
            }
        });
    }
}
