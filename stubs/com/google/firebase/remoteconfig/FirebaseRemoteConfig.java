// Stand-in for Firebase Remote Config (not the real SDK; written from the app's callers). The
// "server" is the JSON object in the file remote_config.json of the app's files dir; a fetch reads
// it at once (no network, no Task). Missing keys give the real defaults: "", false, 0.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

public class FirebaseRemoteConfig {
    public static final String SERVER_FILE = "remote_config.json";
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private JSONObject activeValues = new JSONObject();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    /** Reads the server file and activates its values; an absent or unreadable file changes nothing. */
    public boolean fetchAndActivate() {
        Context context = app.getApplicationContext();
        File file = new File(context.getFilesDir(), SERVER_FILE);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            activeValues = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String getString(String key) {
        Object value = activeValues.opt(key);
        return value == null ? "" : String.valueOf(value);
    }

    public boolean getBoolean(String key) {
        return getString(key).matches("(?i)1|true|t|yes|y|on");
    }

    public long getLong(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0L : Long.parseLong(value);
    }
}
