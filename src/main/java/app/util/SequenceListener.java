/*
 * Wraps the private "ads_click_limit" preferences with one editor per wrapper. getInstance builds
 * a new wrapper on every call, so each wrapper's edits need their own commit or apply.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences AdManager keeps its ad-click throttle in (number_click_ads,
 * limit_time_click_ads, time_delay_off_ads).
 */
public class SequenceListener {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public SequenceListener(Context context) {
        preferences = context.getSharedPreferences("ads_click_limit", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static SequenceListener getInstance(Context context) {
        return new SequenceListener(context);
    }
}
