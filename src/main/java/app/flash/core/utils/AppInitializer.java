package app.flash.core.utils;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/** Starts Firebase, which Remote Config needs before AdManager is built. */
public class AppInitializer {
    public static void init(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
