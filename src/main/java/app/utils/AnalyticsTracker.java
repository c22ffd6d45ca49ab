/*
 * Logs named events with no parameters. getInstance makes a new tracker on every call, each
 * wrapping FirebaseAnalytics.getInstance for the context.
 */
package app.utils;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Logs the app's named events to Firebase Analytics. */
public class AnalyticsTracker {
    public final FirebaseAnalytics analytics;

    public AnalyticsTracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public static AnalyticsTracker getInstance(Context context) {
        return new AnalyticsTracker(context);
    }

    public void logEvent(String name) {
        // A null bundle sends the event with no parameters.
        analytics.logEvent(name, null);
    }
}
