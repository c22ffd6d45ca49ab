// Stand-in for the Facebook Audience Network SDK (not the real SDK; written from the app's callers).
// The ad's media: a plain view group of a layout.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
