package com.welravio.oncallsmsforall.service;

import android.app.Notification;
import android.content.Context;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.flash.alerts.util.FlashBlinker;
import app.flash.alerts.util.FlashSettings;
import app.flash.core.sms.DefaultSmsHelper;

/**
 * Flashes for posted notifications: the default SMS app's (SmsFlash), calls (CallFlash) and the
 * selected apps' (NotificationFlash); never while the ringer mode's switch is off, nor below the
 * stored BatteryLevel percent.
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
        if (!isRingerModeOn() || getBatteryLevel() < FlashSettings.getInt(this, "BatteryLevel", 5)) {
            return;
        }
        String packageName = sbn.getPackageName();
        if ((packageName.equals(new DefaultSmsHelper(this).getDefaultSmsPackage())
                && FlashSettings.getBoolean(this, "SmsFlash", false))
                || (Notification.CATEGORY_CALL.equals(sbn.getNotification().category)
                && FlashSettings.getBoolean(this, "CallFlash", true))
                || (FlashSettings.getSelectedApps(this).contains(packageName)
                && FlashSettings.getBoolean(this, "NotificationFlash", false))) {
            flashBlinker.setActive(true);
        }
    }

    /** The switch of the phone's current ringer mode: ring, vibrate or silent. */
    public boolean isRingerModeOn() {
        switch (((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return FlashSettings.getBoolean(this, "SilentMode", true);
            case AudioManager.RINGER_MODE_VIBRATE:
                return FlashSettings.getBoolean(this, "VibrateMode", true);
            default:
                return FlashSettings.getBoolean(this, "RingMode", true);
        }
    }

    public int getBatteryLevel() {
        return ((BatteryManager) getSystemService(Context.BATTERY_SERVICE))
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
