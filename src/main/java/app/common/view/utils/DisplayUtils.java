/*
 * Returns the display's size in pixels as a new Point filled by Display.getSize.
 */
package app.common.view.utils;

import android.graphics.Point;
import android.view.Display;

public class DisplayUtils {

    public static Point getDisplaySize(Display display) {
        Point size = new Point();
        display.getSize(size);
        return size;
    }
}
