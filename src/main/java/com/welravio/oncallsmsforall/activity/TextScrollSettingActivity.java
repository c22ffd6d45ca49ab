package com.welravio.oncallsmsforall.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.flashalerts4.logiconcallsms.R;

import app.common.view.utils.DisplayUtils;
import app.ui.listeners.ResetTextColorListener;
import app.ui.listeners.ScrollSettingClickListener;
import app.ui.listeners.ScrollTextWatcher;
import app.ui.listeners.SpeedSeekBarListener;
import app.ui.listeners.TextColorClickListener;
import app.ui.listeners.TextScrollPlayListener;
import app.ui.listeners.TextSizeDecreaseListener;
import app.ui.listeners.TextSizeIncreaseListener;

/**
 * Settings of the scrolling text: the text, its direction, size, speed and colour, with a preview
 * that scrolls as the full screen will. Play opens TextScrollActivity.
 */
public class TextScrollSettingActivity extends AppCompatActivity {

    /** {-1, 0} scrolls to the left, {0, -1} upwards; read by the full screen too. */
    public static float[] direction = {-1, 0};
    /** Milliseconds per pixel of scrolling, 1 (fast) to 10 (slow). */
    public static int scrollDelay = 5;
    /** The full screen's text height as a part of the screen height; 0.5 goes with 80 sp here. */
    public float textScale = 0.5f;
    public int textColor = R.color.white;
    public EditText textInput;
    public TextView textPreview;
    public Point screenSize;
    public ImageButton horizontalButton;
    public ImageButton verticalButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_scroll_setting);
        screenSize = DisplayUtils.getDisplaySize(getWindowManager().getDefaultDisplay());
        textInput = findViewById(R.id.edt_text);
        textPreview = findViewById(R.id.txt_preview);
        horizontalButton = findViewById(R.id.btn_horizontal);
        verticalButton = findViewById(R.id.btn_vertical);
        textPreview.setText(textInput.getText());
        textInput.addTextChangedListener(new ScrollTextWatcher(this));
        horizontalButton.setOnClickListener(new ResetTextColorListener(this));
        verticalButton.setOnClickListener(new ScrollSettingClickListener(this));
        (direction[0] != 0 ? horizontalButton : verticalButton).setBackgroundResource(R.drawable.bg_btn_action_pressed);
        findViewById(R.id.btn_bigger).setOnClickListener(new TextSizeIncreaseListener(this));
        findViewById(R.id.btn_smaller).setOnClickListener(new TextSizeDecreaseListener(this));
        SeekBar speedSeekBar = findViewById(R.id.seek_speed);
        speedSeekBar.setProgress(10 - scrollDelay);
        speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
        findViewById(R.id.color_white).setOnClickListener(new TextColorClickListener(this, R.color.white));
        findViewById(R.id.color_yellow).setOnClickListener(new TextColorClickListener(this, R.color.color_txt_test_flash));
        findViewById(R.id.color_red).setOnClickListener(new TextColorClickListener(this, R.color.text_scroll_red));
        findViewById(R.id.color_green).setOnClickListener(new TextColorClickListener(this, R.color.text_scroll_green));
        findViewById(R.id.color_blue).setOnClickListener(new TextColorClickListener(this, R.color.default_color));
        findViewById(R.id.btn_play).setOnClickListener(new TextScrollPlayListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        textPreview.post(new TextScrollPositionTask(screenSize.x, textPreview, 0));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (textPreview.getTag() instanceof Animator) {
            ((Animator) textPreview.getTag()).cancel();
        }
    }

    /**
     * Scrolls the view across the screen in `direction`: it enters at the right edge (widthScreen
     * plus extraWidth) or at the bottom of its parent and moves one pixel every scrollDelay ms
     * until it has left at the other side, then starts again. The animator is kept in the view's
     * tag, so a new start replaces it, and it stops once the view has left the window.
     */
    public static void startScrollAnimation(final View view, final int widthScreen, final int extraWidth) {
        if (view.getTag() instanceof Animator) {
            ((Animator) view.getTag()).cancel();
        }
        final float dx = direction[0];
        final float dy = direction[1];
        final View parent = (View) view.getParent();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration((long) (scrollDelay * (Math.abs(dx) * (widthScreen + extraWidth + view.getMeasuredWidth())
                + Math.abs(dy) * (parent.getHeight() + view.getMeasuredHeight()))));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!view.isAttachedToWindow()) {
                    animation.cancel();
                    return;
                }
                float f = animation.getAnimatedFraction();
                view.setTranslationX(-dx * (widthScreen + extraWidth - view.getLeft()
                        - f * (widthScreen + extraWidth + view.getMeasuredWidth())));
                view.setTranslationY(-dy * (parent.getHeight() - view.getTop()
                        - f * (parent.getHeight() + view.getMeasuredHeight())));
            }
        });
        view.setTag(animator);
        animator.start();
    }

    /**
     * Posted to the text view once it is laid out: makes it one line as wide as the whole text and
     * starts it scrolling from the screen's edge.
     */
    public static class TextScrollPositionTask implements Runnable {
        public final int widthScreen;
        public final TextView text;
        public final int extraWidth;

        public TextScrollPositionTask(int widthScreen, TextView text, int extraWidth) {
            this.widthScreen = widthScreen;
            this.text = text;
            this.extraWidth = extraWidth;
        }

        @Override
        public void run() {
            text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            text.getLayoutParams().width = text.getMeasuredWidth();
            text.requestLayout();
            startScrollAnimation(text, widthScreen, extraWidth);
        }
    }
}
