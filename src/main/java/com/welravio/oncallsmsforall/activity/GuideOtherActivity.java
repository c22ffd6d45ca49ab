package com.welravio.oncallsmsforall.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.flashalerts4.logiconcallsms.R;

import app.ads.AdManager;
import app.ui.listeners.FinishGuideListener;
import app.ui.listeners.OpenGuideLinkListener;
import app.ui.listeners.OpenYoutubeLinkListener;

/**
 * Guide for phones whose flash does not work, with two video links.
 */
public class GuideOtherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_other);
        findViewById(R.id.btn_back).setOnClickListener(new FinishGuideListener(this));
        findViewById(R.id.btn_video_guide).setOnClickListener(new OpenGuideLinkListener(this));
        findViewById(R.id.btn_video_youtube).setOnClickListener(new OpenYoutubeLinkListener(this));
        AdManager.getInstance(this).showBanner(4, findViewById(R.id.banner_container), 0);
    }
}
