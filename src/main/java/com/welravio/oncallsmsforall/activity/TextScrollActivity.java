/*
 * Shows a single text full screen, with its content, size and color taken from intent extras,
 * while keeping the system bars hidden. The text's position is set by a
 * TextScrollSettingActivity.TextScrollPositionTask posted to the view, and taps on the root layout
 * go to a TextScrollClickListener.
 */
package com.welravio.oncallsmsforall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.welravio.oncallsmsforall.view.NoPaddingTextView;
import com.flashalerts4.logiconcallsms.R;

import app.ui.listeners.TextScrollClickListener;
import support.base.utils.AppUtils;

public class TextScrollActivity extends AppCompatActivity {

    /**
     * Set to 1 in onCreate and set to 1 again when countDownTimer finishes.
     */
    public int tapReady = 0;

    public int sdkVersion;

    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // The same flag value, 5894, is applied here, in the visibility listener and on focus
            // gain.
            getWindow().getDecorView().setSystemUiVisibility(5894);
            final View decorView = getWindow().getDecorView();
            // Re-hide the system bars whenever they become visible
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {

                    // When the fullscreen bit is cleared, meaning the bars have come back, the
                    // same flags are applied again.
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(5894);
                    }
                }
            });


        }

        tapReady = 1;
        setContentView(R.layout.activity_text_scroll);
        NoPaddingTextView txt_content = findViewById(R.id.txt_content);
        AppCompatImageView appCompatImageView = findViewById(R.id.appCompatImageView);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        Intent intent = getIntent();
        txt_content.setText(intent.getStringExtra("text"));
        float textScale = intent.getFloatExtra("textSize", 0.0F);
        // setTextSize takes sp, so a pixel size is divided by scaledDensity. For example, a height
        // of 1920 px with a scale of 0.25 gives 480 px, which becomes 160 sp at a scaledDensity of
        // 3. A missing extra gives a scale of 0 and therefore zero-size text.
        txt_content.setTextSize(point.y * textScale / (getResources().getDisplayMetrics().scaledDensity));

        int colorID = intent.getIntExtra("textColor", 0);
        // textColor must be a color resource id; getColor throws Resources.NotFoundException for
        // the default of 0.
        txt_content.setTextColor(getResources().getColor(colorID));
        int navigationBarWidth = AppUtils.getNavigationBarWidth(this);
        // The image is as wide as the screen plus the navigation bar width, and as tall as the
        // screen.
        appCompatImageView.setLayoutParams(new RelativeLayout.LayoutParams(point.x + navigationBarWidth, point.y));
        int widthScreen = point.x;
        // Posting defers the task until the view has been attached and laid out.
        txt_content.post(new TextScrollSettingActivity.TextScrollPositionTask(widthScreen, txt_content, navigationBarWidth));

        // Because the interval is longer than the 1500 ms total, onTick never fires before
        // onFinish.
        countDownTimer = new CountDownTimer(1500, 2000) {
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                tapReady = 1;
            }
        };
        findViewById(R.id.layout_parent).setOnClickListener(new TextScrollClickListener(this));
    }

    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the flags each time the window regains focus, on API 19 and later.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    5894
            );
        }
    }
}
