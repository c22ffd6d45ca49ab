package com.welravio.oncallsmsforall.service;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.flash.alerts.util.FlashBlinker;
import app.flash.alerts.util.FlashSettings;
import app.flash.core.sms.DefaultSmsHelper;

/**
 * Flashes for posted notifications: the default SMS app's (SmsFlash) and the selected apps'
 * (NotificationFlash); calls flash through CallReceiver. Every flash follows mayFlash.
 */
public class NotificationService extends NotificationListenerService {
    public FlashBlinker flashBlinker;

    @Override
    public void onCreate() {
        super.onCreate();
        flashBlinker = new FlashBlinker(this);
    }

    @Override
    public void onDestroy() {
        flashBlinker.setActive(false);
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!mayFlash(this)) {
            return;
        }
        String packageName = sbn.getPackageName();
        if ((packageName.equals(new DefaultSmsHelper(this).getDefaultSmsPackage())
                && FlashSettings.getBoolean(this, "SmsFlash", false))
                || (FlashSettings.getSelectedApps(this).contains(packageName)
                && FlashSettings.getBoolean(this, "NotificationFlash", false))) {
            flashBlinker.setActive(true);
        }
    }

    /**
     * The rules of every flash: never while the ringer mode's switch is off, nor below the stored
     * BatteryLevel percent, nor while the screen is on ("ScreenOn") or the phone locked ("ScreenLock")
     * when those limits are set.
     */
    public static boolean mayFlash(Context context) {
        return isRingerModeOn(context)
                && getBatteryLevel(context) >= FlashSettings.getInt(context, "BatteryLevel", 5)
                && !(FlashSettings.getBoolean(context, "ScreenOn", false)
                && ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive())
                && !(FlashSettings.getBoolean(context, "ScreenLock", false)
                && ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
    }

    /** The switch of the phone's current ringer mode: ring, vibrate or silent. */
    public static boolean isRingerModeOn(Context context) {
        switch (((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return FlashSettings.getBoolean(context, "SilentMode", true);
            case AudioManager.RINGER_MODE_VIBRATE:
                return FlashSettings.getBoolean(context, "VibrateMode", true);
            default:
                return FlashSettings.getBoolean(context, "RingMode", true);
        }
    }

    public static int getBatteryLevel(Context context) {
        return ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE))
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
