// Stand-in for the Facebook Audience Network SDK (not the real SDK; written from the app's callers).
package com.facebook.ads;

public class AdSize {
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
