// Stand-in for the Google Mobile Ads SDK 19.x (not the real SDK; written from the app's callers).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
