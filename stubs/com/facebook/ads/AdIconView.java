// Stand-in for the Facebook Audience Network SDK (not the real SDK; written from the app's callers).
// The ad's icon: a plain view of a layout.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
