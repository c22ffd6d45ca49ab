package com.welravio.oncallsmsforall.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.flash.alerts.util.FlashBlinker;
import app.flash.alerts.util.FlashSettings;

/**
 * Flashes on incoming calls: PHONE_STATE RINGING runs the stored pattern (with CallFlash on, under
 * NotificationService.mayFlash); OFFHOOK or IDLE stops it.
 */
public class CallReceiver extends BroadcastReceiver {
    /** Each broadcast gets a new receiver: the flash of the ringing call is kept here for the one that stops it. */
    public static FlashBlinker flashBlinker;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (flashBlinker == null) {
            flashBlinker = new FlashBlinker(context.getApplicationContext());
        }
        if (!TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            flashBlinker.setActive(false);
        } else if (FlashSettings.getBoolean(context, "CallFlash", true) && NotificationService.mayFlash(context)) {
            flashBlinker.setActive(true);
        }
    }
}
