// Stand-in for the Google Mobile Ads SDK 19.x (not the real SDK; written from the app's callers).
// The ad's media: a plain view group of a layout.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
