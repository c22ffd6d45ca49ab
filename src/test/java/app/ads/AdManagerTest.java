/*
 * Tests AdManager's click limit, interstitial show rules, banner and native placement, and its
 * country switch under Robolectric. setUp resets the static singleton and show count, restarts the
 * session clock and forces ads on, so every test starts with a fresh manager. Loads, clicks and ad
 * dismissals land only after the main looper runs, which is why idle() sits between an action and
 * the checks on it. Click bookkeeping is read back from SequenceListener's preferences.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.flashalerts4.logiconcallsms.R;
import com.welravio.oncallsmsforall.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.flash.core.utils.AppInitializer;
import app.util.SequenceListener;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Context context;
    private AdManager manager;
    private int closed;
    /**
     * This counts close callbacks. Comparing it with showCount tells a caller that was released
     * without an ad apart from one that saw an ad and dismissed it.
     */
    private final AdManager.AdCloseListener listener = () -> closed++;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppInitializer.init(context);
        // instance and showCount are static, so unless they are cleared a manager or count from
        // one test would leak into the next.
        AdManager.instance = null;
        AdManager.showCount = 0;
        // The session window that maxShowCount is counted against begins at firstLaunchTime.
        // Setting it to now starts a fresh window.
        SplashActivity.firstLaunchTime = System.currentTimeMillis();
        manager = AdManager.getInstance(context);
        manager.adsShownByCountry = true; // what the splash's country check does
    }

    @After
    public void tearDown() {
        AdManager.instance = null;
        AdManager.showCount = 0;
    }

    /**
     * These preferences hold number_click_ads, limit_time_click_ads and time_delay_off_ads, the
     * three keys the click limit works from.
     */
    private SharedPreferences clicks() {
        return SequenceListener.getInstance(context).preferences;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adClicksPauseAdsInsideTheWindowUntilThePauseIsOver() {
        manager.clickLimit = 2;
        manager.bannerFakeCallId = "fan-banner";
        LinearLayout container = new LinearLayout(context);
        manager.showBanner(0, container, 10); // the first check opens the counting window
        // limit_time_click_ads holds the start of the counting window in epoch seconds, the same
        // unit the next test writes with.
        assertTrue(clicks().getInt("limit_time_click_ads", 0) > 0);
        idle();
        // Child 0 is the label and child 1 the banner, so these two clicks on the banner reach
        // clickLimit 2.
        container.getChildAt(1).performClick();
        container.getChildAt(1).performClick();
        assertEquals(2, clicks().getInt("number_click_ads", 0));

        assertFalse(manager.canShowAds()); // limit reached: the pause starts
        int pauseStart = clicks().getInt("time_delay_off_ads", 0);
        assertTrue(pauseStart > 0);
        assertFalse(manager.canShowAds());
        // The pause start is moved back 100 seconds, so the test need not wait for the pause to
        // run out.
        SequenceListener.getInstance(context).editor.putInt("time_delay_off_ads", pauseStart - 100).commit();
        assertTrue(manager.canShowAds()); // delayOffSeconds later
        // Ending the pause zeroes both the click count and the pause start, so the next window
        // starts clean.
        assertEquals(0, clicks().getInt("number_click_ads", -1));
        assertEquals(0, clicks().getInt("time_delay_off_ads", -1));
    }

    @Test
    public void anExpiredWindowUnderTheLimitStartsAgain() {
        int now = (int) (System.currentTimeMillis() / 1000);
        // This stores a window that opened 101 seconds ago with 99 clicks. canShowAds must allow
        // ads and zero both keys, so an expired window is dropped rather than turned into a pause.
        SequenceListener.getInstance(context).editor
                .putInt("number_click_ads", 99).putInt("limit_time_click_ads", now - 101).commit();
        assertTrue(manager.canShowAds());
        assertEquals(0, clicks().getInt("number_click_ads", -1));
        assertEquals(0, clicks().getInt("limit_time_click_ads", -1));
    }

    @Test
    public void fanInterstitialClosesThroughTheListenerAndReloads() {
        manager.interOnOffType = 2;
        manager.loadFanInterstitial(2, "fan-inter");
        idle();
        // showCount goes up when the ad is shown. The listener fires only when the ad is
        // dismissed, and that dismissal arrives on the next idle.
        manager.showInterstitial(2, listener);
        assertEquals(1, AdManager.showCount);
        assertEquals(0, closed); // open until dismissed
        idle();
        assertEquals(1, closed);
        // After the close, a new ad is loaded into the same slot, so the next show has one ready.
        assertTrue(manager.fanInterstitials[2].isAdLoaded());
    }

    @Test
    public void capAndIntervalReleaseTheCallerWithoutAnAd() {
        manager.interOnOffType = 2;
        manager.loadFanInterstitial(2, "fan-inter");
        idle();
        manager.showInterstitial(2, listener);
        idle();
        manager.showInterstitial(2, listener); // maxShowCount 1 reached in this window
        // A refused show calls the listener at once, with no idle and without counting a show.
        assertEquals(2, closed);
        manager.maxShowCount = 2;
        manager.showInterstitial(2, listener); // less than minShowIntervalSeconds since the last
        assertEquals(3, closed);
        assertEquals(1, AdManager.showCount);

        manager.maxShowCount = 1;
        // lastShowTime moves back 10 s and the session start back 60 s. The test expects the new
        // window to restart the count, so this real show reads as showCount 1 again and its close
        // waits for the next idle.
        manager.lastShowTime -= 10_000;
        SplashActivity.firstLaunchTime -= 60_000; // the session window rolls over
        manager.showInterstitial(2, listener);
        assertEquals(1, AdManager.showCount);
        assertEquals(3, closed);
        idle();
        assertEquals(4, closed);
    }

    @Test
    public void admobInterstitialLoadsWhenMissingAndShowsOnceLoaded() {
        manager.interSelectFlashType = 11;
        manager.interSelectFlashFacebook = false;
        // Slot 11 has nothing loaded yet, so the caller is released at once. Only after
        // loadAdmobInterstitial and an idle does a show count.
        manager.showInterstitial(11, listener);
        assertEquals(1, closed);
        manager.loadAdmobInterstitial(11, "admob-inter");
        idle();
        manager.showInterstitial(11, listener);
        assertEquals(1, AdManager.showCount);
        assertEquals(1, closed);
        idle();
        assertEquals(2, closed);
        assertTrue(manager.admobInterstitials[11].isLoaded());
    }

    @Test
    public void bannersAndNativeAdsReachTheirContainers() {
        manager.bannerFakeCallId = "fan-banner";
        manager.bannerAdvancedSettingsFacebook = false;
        manager.bannerAdvancedSettingsId = "admob-banner";
        manager.nativeOn1Facebook = false;
        LinearLayout fakeCallBanner = new LinearLayout(context);
        LinearLayout advancedBanner = new LinearLayout(context);
        LinearLayout textSpeakBanner = new LinearLayout(context);
        LinearLayout galleryBanner = new LinearLayout(context);
        manager.bannerTextSpeakId = "fan-banner-2";
        manager.bannerSelectImgFakeCallFacebook = false;
        manager.bannerSelectImgFakeCallId = "admob-banner-2";
        manager.showBanner(0, fakeCallBanner, 10);
        manager.showBanner(2, advancedBanner, 10);
        manager.showBanner(1, textSpeakBanner, 10); // requested before the first ones have loaded
        manager.showBanner(3, galleryBanner, 10);
        // Native ads go into slot 2 from Facebook and slot 1 from AdMob, and showNativeAd reads
        // them back below. Banners and natives all appear only after the single idle.
        manager.loadFanNative(2, "fan-native");
        manager.loadAdmobNative(1, "admob-native");
        idle();
        assertEquals(2, fakeCallBanner.getChildCount()); // label, banner
        assertTrue(fakeCallBanner.getChildAt(1) instanceof com.facebook.ads.AdView);
        assertEquals(3, advancedBanner.getChildCount()); // divider, label, banner
        assertTrue(advancedBanner.getChildAt(2) instanceof com.google.android.gms.ads.AdView);
        assertSame(manager.fanBannerView, textSpeakBanner.getChildAt(1)); // each container its own banner
        assertSame(manager.admobBannerView, galleryBanner.getChildAt(1));

        LinearLayout containerA = new LinearLayout(context);
        NativeAdLayout layoutA = new NativeAdLayout(context);
        manager.showNativeAd(containerA, layoutA, 2);
        // The Facebook native is rendered into the NativeAdLayout passed in (layoutA). The AdMob
        // one, below, is found inside the container itself.
        assertEquals("Advertiser", ((TextView) layoutA.findViewById(R.id.native_ad_title)).getText().toString());
        LinearLayout containerB = new LinearLayout(context);
        manager.showNativeAd(containerB, new NativeAdLayout(context), 1);
        assertEquals("Test headline", ((TextView) containerB.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void nothingIsShownOrLoadedWhenAdsAreOff() {
        manager.adsOffByCountry = true; // an off-country
        manager.bannerFakeCallId = "fan-banner";
        manager.interOnOffType = 2;
        LinearLayout container = new LinearLayout(context);
        manager.showBanner(0, container, 10);
        manager.loadFanInterstitial(2, "fan-inter");
        manager.loadAdmobInterstitial(3, "admob-inter");
        manager.showInterstitial(2, listener);
        idle();
        assertEquals(0, container.getChildCount());
        // When ads are off, loading is skipped as well as showing, so both interstitial slots stay
        // null. The interstitial caller is still released, exactly once.
        assertNull(manager.fanInterstitials[2]);
        assertNull(manager.admobInterstitials[3]);
        assertEquals(1, closed);
    }
}
