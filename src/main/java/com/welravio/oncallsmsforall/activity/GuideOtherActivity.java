/*
 * Shows the guide for phones whose flash does not work and wires the back button and the two video
 * buttons to their listeners. It then sets each video button's visibility from values read through
 * AdManager and shows a banner.
 */
package com.welravio.oncallsmsforall.activity;

import android.os.Bundle;
import android.view.View;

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
        // The guide button is hidden when getLinkYoutube() equals "nothing" in any letter case.
        // The YouTube button is hidden when the remote config string link_youtube_new is empty.
        // Otherwise both are visible.
        AdManager adManager = AdManager.getInstance(this);
        // Each video button shows only when its remote link is set.
        findViewById(R.id.btn_video_guide).setVisibility(
                adManager.getLinkYoutube().equalsIgnoreCase("nothing") ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_video_youtube).setVisibility(
                adManager.fetchRemoteConfig().getString("link_youtube_new").isEmpty() ? View.GONE : View.VISIBLE);
        adManager.showBanner(4, findViewById(R.id.banner_container), 0);
    }
}
