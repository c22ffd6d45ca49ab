/*
 * Tests the splash screen's start-up work and its hand-off to the main alert screen. runSplash
 * builds the activity, idles the main looper and returns how much looper time that took. A first
 * launch stores launch count 1, the back and front camera ids found among the fake cameras from
 * setUp, and the default SMS package; it also fills the progress bar and waits at least 4.5 s. A
 * later launch increments the stored count and waits at least 2.5 s. Remote settings written as
 * JSON to remote_config.json feed AdManager's country rules and its interstitial, native, banner
 * and click-limit values.
 */
package com.welravio.oncallsmsforall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.flashalerts4.logiconcallsms.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowTelephony;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import app.ads.AdManager;
import app.flash.alerts.util.FlashSettings;
import app.flash.core.sms.DefaultSmsHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;
    /**
     * The activity from the latest runSplash call, kept so tests can read its views.
     */
    private SplashActivity splash;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdManager.instance = null;
        AdManager.showCount = 0;
        // AdManager's instance and show count and SplashActivity.firstLaunchTime are static, so
        // they are reset before each test; the AdManager values are reset again after it.
        SplashActivity.firstLaunchTime = 0;
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // Back camera "0" and front camera "1" are what the first-launch test expects stored under
        // IdCameraBack and IdCameraFront.
        shadowOf(cameras).addCamera("0", camera(CameraCharacteristics.LENS_FACING_BACK));
        shadowOf(cameras).addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT));
    }

    @After
    public void tearDown() {
        AdManager.instance = null;
        AdManager.showCount = 0;
    }

    /**
     * Builds camera characteristics that report the given lens direction and an available flash
     * unit.
     */
    private static CameraCharacteristics camera(int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        return characteristics;
    }

    private void writeRemoteConfig(JSONObject values) throws Exception {
        // The file is rewritten whole, so only the keys passed in each test are present.
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "remote_config.json"))) {
            out.write(values.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Runs the splash to its end: Robolectric plays every animation through while the activity
     * becomes visible. Returns the time that took on the main looper's clock.
     */
    private long runSplash() {
        // Robolectric ties SystemClock to the main looper's clock, so the difference measures
        // simulated time rather than wall time.
        long start = SystemClock.uptimeMillis();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return SystemClock.uptimeMillis() - start;
    }

    private void assertMainScreenOpened() {
        // Consumes the next intent started through the application and requires it to target
        // FlashAlertActivity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FlashAlertActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstLaunchStoresDefaultsAndOpensTheMainScreenAfterItsProgress() {
        // Gives the fake telephony a default SMS package, which the test later reads back through
        // DefaultSmsHelper.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        long elapsed = runSplash();

        assertEquals(1, FlashSettings.getNumberGoHome(app));
        assertEquals("Ver 1.0", ((TextView) splash.findViewById(R.id.footer)).getText().toString());
        // Traced from setUp: back camera "0" gives IdCameraBack 0, and front camera "1" gives
        // IdCameraFront 1.
        assertEquals(0, FlashSettings.getInt(app, "IdCameraBack", -1));
        assertEquals(0, FlashSettings.getInt(app, "FlashManager", -1));
        assertEquals(1, FlashSettings.getInt(app, "IdCameraFront", -1));
        assertEquals("com.example.sms", new DefaultSmsHelper(app).getDefaultSmsPackage());
        // The progress bar must have a positive maximum and end full, so the splash ran its
        // progress through to the end.
        assertTrue(splash.progressBar.getMax() > 0);
        assertEquals(splash.progressBar.getMax(), splash.progressBar.getProgress());
        assertMainScreenOpened();
        // The 7000 ms upper bound keeps the first-launch path from growing well past its expected
        // length.
        assertTrue("took " + elapsed, elapsed >= 4500 && elapsed < 7000); // the icon, the name, then 4.5 s
    }

    @Test
    public void laterLaunchCountsOnAndOpensTheMainScreenSooner() {
        // A count of 3 with IsFirst false marks a later launch; the count rises to 4 and no camera
        // ids are stored, so IdCameraBack keeps the -1 default.
        FlashSettings.putInt(app, "NumberGoHome", 3);
        FlashSettings.putBoolean(app, "IsFirst", false);
        long elapsed = runSplash();

        assertEquals(4, FlashSettings.getNumberGoHome(app));
        assertEquals("Ver 1.0", ((TextView) splash.findViewById(R.id.footer)).getText().toString());
        assertEquals(-1, FlashSettings.getInt(app, "IdCameraBack", -1));
        assertMainScreenOpened();
        assertTrue("took " + elapsed, elapsed >= 2500 && elapsed < 4500); // then 2.5 s only
    }

    @Test
    public void remoteValuesReachAdManagerAndTheSplashInterstitialShows() throws Exception {
        // SIM country "vn" plus READ_PHONE_STATE lets the splash read the country; it matches "VN"
        // in the show list despite the case, while "mm,kh" leaves ads on.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("vn");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        FlashSettings.putInt(app, "NumberGoHome", 1);
        // Interstitial entries are "type:network:id" strings; "0:ADMOB:splash-id" gives type 0 and
        // id "splash-id", and the on-off entry gives type 2 and sets interOnOffFacebook.
        JSONObject inter = new JSONObject().put("total_time_in_a_session", 120)
                .put("num_inter_in_a_session", 2).put("interstitial_interval", 15)
                .put("start_interstitial_splash", 2).put("start_interstitial_flashlight", 3)
                .put("ID_INTER_SPLASH", "0:ADMOB:splash-id").put("ID_INTER_ON_OFF", "2:FACEBOOK:on-off-id")
                .put("ID_INTER_FLASHLIGHT_BACK", "3-bad-entry");
        // Native and banner entries carry no type, only network and id, as nativeOffId "off-id"
        // shows.
        JSONObject natives = new JSONObject().put("ID_NATIVE_OFF", "ADMOB:off-id").put("ID_NATIVE_ON_1", "FACEBOOK:on1-id");
        JSONObject clicks = new JSONObject().put("number_click_ads", 5).put("limit_time_click_ads", 60)
                .put("time_delay_off_ads", 30);
        // Each ad block is a JSON string nested inside the outer object, so its values are parsed
        // a second time.
        writeRemoteConfig(new JSONObject().put("iso_country_off_ads", "mm,kh").put("iso_country_show_ads", "US,VN")
                .put("values_interstitial_ads_new", inter.toString()).put("values_native_ads_new", natives.toString())
                .put("values_banner_ads_new", "{\"ID_BANNER_FAKECALL\":\"ADMOB:fake-call-id\"}")
                .put("remove_limit_ad_clicks", clicks.toString()).put("enable_scroll_manual", "true"));
        runSplash();

        AdManager ads = AdManager.getInstance(app);
        assertTrue(ads.adsShownByCountry);
        assertFalse(ads.adsOffByCountry);
        assertEquals(120, ads.totalTimeInSession);
        assertEquals(2, ads.maxShowCount);
        assertEquals(15, ads.minShowIntervalSeconds);
        assertEquals(2, ads.startInterstitialSplash);
        assertEquals(3, ads.startInterstitialFlashlight);
        assertEquals(0, ads.interSplashType);
        assertEquals("splash-id", ads.interSplashId);
        assertEquals(2, ads.interOnOffType);
        assertTrue(ads.interOnOffFacebook);
        assertEquals("nothing", ads.interFlashlightBackId); // the bad entry ends the block
        assertEquals("off-id", ads.nativeOffId);
        assertFalse(ads.nativeOffFacebook);
        assertEquals("on1-id", ads.nativeOn1Id);
        assertEquals("fake-call-id", ads.bannerFakeCallId);
        assertFalse(ads.bannerFakeCallFacebook);
        assertEquals(5, ads.clickLimit);
        assertEquals(60, ads.clickLimitTimeSeconds);
        assertEquals(30, ads.delayOffSeconds);
        assertTrue(FlashSettings.getBoolean(app, "enabled_scroll_manual", false));
        // Native slot 1 is loaded here, while in the off-country test below it stays null even
        // though its id is set.
        assertTrue(ads.fanNativeAds[1].isAdLoaded());
        assertNotNull(ads.admobInterstitials[0]); // launch 2 reaches startInterstitialSplash
        assertMainScreenOpened();
        assertEquals(1, AdManager.showCount); // SplashPermissionTask showed it
    }

    @Test
    public void anOffCountryTurnsAdsOff() throws Exception {
        // SIM country "kh" matches "KH" in the off list, so the country comparison ignores case
        // here too.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("kh");
        writeRemoteConfig(new JSONObject().put("iso_country_off_ads", "mm,KH")
                .put("values_native_ads_new", "{\"ID_NATIVE_OFF\":\"FACEBOOK:off-id\",\"ID_NATIVE_ON_1\":\"FACEBOOK:on1-id\"}"));
        runSplash();

        AdManager ads = AdManager.getInstance(app);
        assertTrue(ads.adsOffByCountry);
        assertTrue(ads.adsShownByCountry); // the show list defaults to "all"
        assertEquals("on1-id", ads.nativeOn1Id);
        // With ads off by country, native slot 1 is never created, even though its id was still
        // read.
        assertNull(ads.fanNativeAds[1]);
    }
}
