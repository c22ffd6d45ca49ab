/*
 * Shows the guide layout and gives its closeTurnOff and finishTurnOff views to
 * CloseTurnOffListener and FinishTurnOffListener, each built with this activity.
 */
package com.welravio.oncallsmsforall.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.flashalerts4.logiconcallsms.R;

import app.ui.listeners.CloseTurnOffListener;
import app.ui.listeners.FinishTurnOffListener;

/** A short guide to hiding RestarterService's notification; opened by tapping it. */
public class GuideTurnOffNotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_turn_off_notification);
        findViewById(R.id.closeTurnOff).setOnClickListener(new CloseTurnOffListener(this));
        findViewById(R.id.finishTurnOff).setOnClickListener(new FinishTurnOffListener(this));
    }
}
