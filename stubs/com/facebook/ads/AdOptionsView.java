// Stand-in for the Facebook Audience Network SDK (not the real SDK; written from the app's callers).
// The "ad choices" control of a native ad: an empty view group.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
