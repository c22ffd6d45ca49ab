/*
 * Turns the screen into a light. The panels follow the ColorBar through ScreenColorChangeListener,
 * and the screen and police icons hand their taps to toggle listeners built with this activity.
 * Both blink runners are posted on one main-looper handler: onResume posts each runner whose flag
 * is set, and onPause removes both. This way blinking pauses with the screen and comes back as the
 * flags left it. resetDisplay returns brightness to the system setting and repaints the first two
 * panels.
 */
package com.welravio.oncallsmsforall.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.flashalerts4.logiconcallsms.R;
import com.welravio.oncallsmsforall.view.ColorBar;

import app.ui.listeners.BackPressListener;
import app.ui.listeners.PoliceBlinkRunner;
import app.ui.listeners.PoliceBlinkToggleListener;
import app.ui.listeners.ScreenBlinkRunner;
import app.ui.listeners.ScreenColorChangeListener;
import app.ui.listeners.ScreenColorToggleListener;

/**
 * The screen as a light: two panels in the colour of the colour bar, a screen blink and a police
 * blink (red and blue on the third panel), which exclude each other.
 */
public class ScreenColorActivity extends AppCompatActivity {

    public boolean screenBlinkOn;
    public boolean policeBlinkOn;
    public Handler blinkHandler;
    public Runnable screenBlinkRunnable;
    public Runnable policeBlinkRunnable;
    public View primaryPanel;
    public View secondaryPanel;
    public View tertiaryPanel;
    public ImageButton screenIcon;
    public ImageButton policeIcon;
    public ColorBar screenColorBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_color);
        primaryPanel = findViewById(R.id.primary_panel);
        secondaryPanel = findViewById(R.id.secondary_panel);
        tertiaryPanel = findViewById(R.id.tertiary_panel);
        screenIcon = findViewById(R.id.screen_icon);
        policeIcon = findViewById(R.id.police_icon);
        screenColorBar = findViewById(R.id.screen_color_bar);
        // The main looper lets the runners change views directly.
        blinkHandler = new Handler(Looper.getMainLooper());
        screenBlinkRunnable = new ScreenBlinkRunner(this);
        policeBlinkRunnable = new PoliceBlinkRunner(this);
        screenColorBar.colorChangeListener = new ScreenColorChangeListener(this);
        screenColorBar.setColorBarPosition(100);
        screenIcon.setOnClickListener(new ScreenColorToggleListener(this));
        policeIcon.setOnClickListener(new PoliceBlinkToggleListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new BackPressListener(this));
    }

    /**
     * The value overrides the system brightness for this window only, from 0 (dark) to 1 (full).
     * BRIGHTNESS_OVERRIDE_NONE hands control back to the system setting.
     */
    public void setScreenBrightness(float brightness) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = brightness;
        getWindow().setAttributes(params);
    }

    public void resetDisplay() {
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        // Only the primary and secondary panels are repainted with the bar's current colour; the
        // tertiary panel keeps the colour it last had.
        primaryPanel.setBackgroundColor(screenColorBar.getColor());
        secondaryPanel.setBackgroundColor(screenColorBar.getColor());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each post queues one run of the runner. Because onPause removed every pending run,
        // resuming does not queue a second copy beside an old one.
        if (screenBlinkOn) {
            blinkHandler.post(screenBlinkRunnable);
        }
        if (policeBlinkOn) {
            blinkHandler.post(policeBlinkRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing blinks while the screen is not shown.
        blinkHandler.removeCallbacks(screenBlinkRunnable);
        blinkHandler.removeCallbacks(policeBlinkRunnable);
    }
}
