package com.welravio.oncallsmsforall.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives RestarterService's restart alarm. */
public class RestarterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RestarterService.Companion.start(context);
    }
}
