/*
 * Wraps one private SharedPreferences file with typed getters and setters; every call looks the
 * file up again through prefs. The named getters fix each key and its default in one place, so
 * callers such as FlashBlinker read flash timing, counts and camera choice without repeating keys.
 * Selected apps are stored as one comma-joined string and split back into a list on read.
 */
package app.flash.alerts.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's settings, kept in one SharedPreferences file. Defaults are the ones
 * ResetSettingsListener writes.
 */
public class FlashSettings {
    public static final String PREFS_NAME = "flash_settings";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply writes to disk in the background, but the new value is visible at once to later
        // reads through prefs in this process; the other setters behave the same way.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getNumberGoHome(Context context) {
        return getInt(context, "NumberGoHome", 0);
    }

    public static int getFrontCameraId(Context context) {
        // -100 is returned when no front camera id has been saved.
        return getInt(context, "IdCameraFront", -100);
    }

    /** The saved "FlashManager": a camera id, or 2 for back and front. */
    public static int getDefaultCameraOption(Context context) {
        return getInt(context, "FlashManager", 0);
    }

    public static int getTimeOffFlashContinuity(Context context) {
        return getInt(context, "TimeOffFlashContinuity", 350);
    }

    public static int getContinuityInterval(Context context) {
        return getInt(context, "CountBlinkFlashContinuity", 3);
    }

    public static int getTimeDelayFlashStopBreak(Context context) {
        return getInt(context, "TimeDelayFlashStopBreak", 750);
    }

    public static int getBreakInterval(Context context) {
        return getInt(context, "CountBlinkFlashStopBreak", 2);
    }

    /** True when this app holds notification-listener access. */
    public static boolean isAccessGranted(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        // A substring test on the system setting that lists the enabled listeners as one string; a
        // null value, as when none is enabled, gives false.
        return listeners != null && listeners.contains(context.getPackageName());
    }

    /** The stored "ads removed" flag; nothing in the app sets it. */
    public static boolean isAdsRemoved(Context context) {
        return getBoolean(context, "AdsRemoved", false);
    }

    public static boolean isServiceEnabled(Context context) {
        return getBoolean(context, "enabled_restarting_service", true);
    }

    public static boolean isServiceAllowed(Context context) {
        return getBoolean(context, "IsServerRunning", false);
    }

    /** Package names of the apps whose notifications flash, in the order they were added. */
    public static ArrayList<String> getSelectedApps(Context context) {
        String joined = getString(context, "SelectedApps", "");
        // The empty default maps to an empty list, not a one-element list; either way the result
        // is a new mutable list, so callers can change it and save it back with putSelectedApps.
        return joined.isEmpty() ? new ArrayList<String>()
                : new ArrayList<>(Arrays.asList(joined.split(",")));
    }

    public static void putSelectedApps(Context context, List<String> apps) {
        // Joined with the same comma that getSelectedApps splits on; an empty list is stored as an
        // empty string, which reads back as an empty list.
        putString(context, "SelectedApps", TextUtils.join(",", apps));
    }
}
