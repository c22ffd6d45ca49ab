package com.welravio.oncallsmsforall.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.flash.alerts.util.FlashSettings;

/** Receives RestarterService's restart alarm; restarts it only while notification flash is on. */
public class RestarterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (FlashSettings.getBoolean(context, "NotificationFlash", false)) {
            RestarterService.Companion.start(context);
        }
    }
}
