package app.flash.core.sms;

import android.content.Context;

import app.flash.alerts.util.FlashSettings;

/** Keeps the package of the default SMS app, whose notifications flash as SMS. */
public class DefaultSmsHelper {
    public final Context context;

    public DefaultSmsHelper(Context context) {
        this.context = context;
    }

    public void setDefaultSmsPackage(String packageName) {
        FlashSettings.putString(context, "DefaultSmsPackage", packageName == null ? "" : packageName);
    }

    public String getDefaultSmsPackage() {
        return FlashSettings.getString(context, "DefaultSmsPackage", "");
    }
}
