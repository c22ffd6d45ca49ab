/*
 * Maps a position from 0 to 100 to a colour through colorAt, and uses that one mapping both to
 * paint the bar and to report the chosen colour. The bar is drawn as a gradient with a black
 * marker at the current position. A touch or a call to setColorBarPosition stores the position,
 * asks for a redraw and passes getColor() to the listener if one is set.
 */
package com.welravio.oncallsmsforall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of colours for the screen light: position 0 is red, the hue turns with the position and
 * fades to white at 100. A touch moves the position; the listener gets the colour shown.
 */
public class ColorBar extends View {

    public interface OnColorChangeListener {
        void onColorChanged(int color);
    }

    public int position = 100;
    public OnColorChangeListener colorChangeListener;
    public final Paint paint = new Paint();

    public ColorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int colorAt(int position) {
        // The hue is 3.6 × position, so 0..100 covers 0..360 degrees. Saturation stays 1 up to
        // position 80 and then falls linearly to 0 at 100; for example, position 90 gives (100 −
        // 90) / 20 = 0.5. Brightness is always 1.
        return Color.HSVToColor(new float[]{3.6f * position, Math.min(1f, (100 - position) / 20f), 1f});
    }

    public int getColor() {
        return colorAt(position);
    }

    public void setColorBarPosition(int position) {
        // The value is stored as given. Only touches are clamped to 0..100, in onTouchEvent.
        this.position = position;
        invalidate();
        if (colorChangeListener != null) {
            colorChangeListener.onColorChanged(getColor());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There are eleven stops at positions 0, 10, …, 100. Passing null positions to
        // LinearGradient spaces them evenly across the width, which matches the marker's x = width
        // × position / 100.
        int[] colors = new int[11];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = colorAt(i * 10);
        }
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // The shader is cleared because the same Paint is reused. Otherwise the marker would be
        // filled with the gradient instead of plain black.
        paint.setShader(null);
        paint.setColor(Color.BLACK);
        // For example, width 200 and position 25 give x = 50. The marker is a 6 px strip centred
        // on it.
        float x = getWidth() * position / 100f;
        canvas.drawRect(x - 3, 0, x + 3, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch x is scaled to 0..100 and clamped, so dragging past either edge gives 0 or
        // 100. For example, width 200 and x = 150 give 75. Returning true keeps the rest of the
        // gesture, so moves update the colour too.
        setColorBarPosition(Math.max(0, Math.min(100, (int) (event.getX() * 100 / getWidth()))));
        return true;
    }
}
