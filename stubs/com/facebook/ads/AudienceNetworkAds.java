// Stand-in for the Facebook Audience Network SDK (not the real SDK; written from the app's callers).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
