/*
 * Binds one unified native ad into an already inflated ad view. populate looks up the headline,
 * body, call-to-action, icon and media views by id and registers each with the ad view. It then
 * fills them from the ad, applies the optional button style and attaches the ad last. The style
 * fields are read on each populate call, so they must be set before it to have any effect.
 */
package app.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flashalerts4.logiconcallsms.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/** Fills an AdMob native ad layout (ad_unified) with an ad and registers the ad on it. */
public class NativeAdViewBinder {
    public final UnifiedNativeAdView adView;
    /** Optional call-to-action style: a background and a colour resource id (0 keeps the layout's). */
    public Drawable buttonBackground;
    public int buttonTextColor;

    public NativeAdViewBinder(UnifiedNativeAdView adView) {
        this.adView = adView;
    }

    public void populate(Context context, UnifiedNativeAd nativeAd) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        MediaView media = adView.findViewById(R.id.ad_media);
        // The asset views are registered before setNativeAd runs at the end, so the ad view knows
        // which view shows which asset; no content is set on the media view in this method.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setIconView(icon);
        adView.setMediaView(media);

        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        // A null background or a colour id of 0 leaves the button exactly as the layout styled it;
        // each is checked on its own, so either can be set alone.
        if (buttonBackground != null) callToAction.setBackground(buttonBackground);
        if (buttonTextColor != 0) callToAction.setTextColor(ContextCompat.getColor(context, buttonTextColor));
        // An ad without an icon hides the icon view rather than showing it empty.
        if (nativeAd.getIcon() == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }
}
