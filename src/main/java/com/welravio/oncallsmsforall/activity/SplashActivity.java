/*
 * Shows the splash screen and keeps a launch count in FlashSettings. On the first run it records
 * which camera IDs have a flash and the default SMS package. When the icon's zoom-in animation
 * ends, it copies Firebase Remote Config values into the shared AdManager instance: country
 * filters, interstitial, native and banner ad ids, click limits and feature switches. It then
 * preloads a native ad and, after enough launches, a splash interstitial. After that the app name
 * slides up, and when that animation ends the progress bar appears and a SplashProgressRunner is
 * posted. The runner's delay is 4500 ms on the very first launch and 2500 ms on later ones.
 * onDestroy removes the runner if it is still pending.
 */
package com.welravio.oncallsmsforall.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.provider.Telephony;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import com.facebook.ads.AudienceNetworkAds;
import com.flashalerts4.logiconcallsms.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ads.AdManager;
import app.ui.listeners.SplashProgressRunner;
import app.flash.core.sms.DefaultSmsHelper;
import app.flash.core.utils.AppInitializer;
import app.flash.alerts.util.FlashSettings;
import support.base.utils.AppUtils;

import java.util.Calendar;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Static, so it lives for the whole process and is shared by every instance; it is set only
     * when the stored launch count was 0, in milliseconds since the epoch, and this class does not
     * persist it.
     */
    public static long firstLaunchTime;
    public DefaultSmsHelper smsRoleHelper;
    public ContentLoadingProgressBar progressBar;

    public ValueAnimator animator;
    public Handler handler;
    public Runnable delayedStartTask;
    /**
     * Launch count read from the "NumberGoHome" setting; after onCreate it includes the current
     * launch, so it is 1 on the very first one, and the splash-interstitial threshold check
     * compares against it.
     */
    public int numberGoHome;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash_activity);
        // These initializers run before any view work. The AdManager instance fetched here is
        // fetched again by the same call inside the animation callbacks, which read and fill its
        // fields.
        AppInitializer.init(this);
        AudienceNetworkAds.initialize(this); // init FAN
        AdManager.getInstance(this);
        int delayFinish;
        numberGoHome = FlashSettings.getNumberGoHome(this);
        // The delay is chosen from the count before it is incremented: a stored 0 (first launch)
        // gives 4500 ms, and any other value, e.g. 3, gives 2500 ms; it is handed to
        // SplashProgressRunner at the end of onCreate.
        if (numberGoHome == 0) {
            delayFinish = 4500;
        } else {
            delayFinish = 2500;
        }

        // Written as true on every launch, whatever its previous value.
        FlashSettings.putBoolean(this,"IsShowPop", true);

        // The outer bound adds nothing beyond the inner test: only a stored count of 0 records the
        // time.
        if (numberGoHome < 5) {
            if (numberGoHome == 0) {
                firstLaunchTime = Calendar.getInstance().getTime().getTime();
            }
        }

        // Pre-increment updates the field and the stored value together, e.g. 0 becomes 1 in both,
        // so later launches see 1, 2, 3, and so on.
        FlashSettings.putInt(this, "NumberGoHome", ++numberGoHome);

        // Starts empty so that, if the package lookup throws, the footer still shows "Ver "
        // followed by nothing.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView txtVersion = findViewById(R.id.footer);
        String versionText = "Ver " + versionName;
        txtVersion.setText(versionText);

        progressBar = findViewById(R.id.progress);

        // Defaults to true, so this block runs on the first launch only; the flag is cleared
        // before the camera and SMS work, so a failure inside the block does not make it run
        // again.
        if (FlashSettings.getBoolean(this,"IsFirst", true)) {
            FlashSettings.putBoolean(this,"IsFirst", false);
            // Before API 23 the camera2 query is skipped, and only a back-camera ID of 0 is
            // stored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                try {
                    // For each camera that reports a flash, a front-facing one writes
                    // "IdCameraFront" and a back-facing one writes "IdCameraBack" and
                    // "FlashManager"; with two matching back cameras the later one in the list
                    // wins. Integer.parseInt throws on a non-numeric ID, and the empty catch then
                    // ends the loop, keeping whatever was already stored.
                    for (String cameraId : cameraManager.getCameraIdList()) {
                        CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);

                        int lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                        if (lensFacing == CameraMetadata.LENS_FACING_FRONT && (cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                            FlashSettings.putInt(getApplicationContext(), "IdCameraFront", Integer.parseInt(cameraId));
                        } else if (lensFacing == CameraMetadata.LENS_FACING_BACK && (cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                            FlashSettings.putInt(getApplicationContext(), "IdCameraBack", Integer.parseInt(cameraId));
                            FlashSettings.putInt(getApplicationContext(), "FlashManager", Integer.parseInt(cameraId));
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                FlashSettings.putInt(getApplicationContext(), "IdCameraBack", 0);
            }

            // onCreate already runs on the UI thread, and runOnUiThread runs the action at once
            // when called from that thread, so the SMS lookup finishes before onCreate continues.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Created only on this first-run path; on later launches smsRoleHelper stays
                    // null in this activity.
                    smsRoleHelper = new DefaultSmsHelper(SplashActivity.this);
                    String defaultSmsPackageName = "";
                    try {
                        // From API 19 the default SMS app comes from Telephony; older versions
                        // read the secure setting. If either throws, the empty string set above is
                        // what gets passed on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(getApplicationContext());
                        } else {
                            defaultSmsPackageName = Settings.Secure.getString(getContentResolver(), "sms_default_application");
                        }
                    } catch (Exception e) {
                    }
                    smsRoleHelper.setDefaultSmsPackage(defaultSmsPackageName);
                }
            });

        }

        TextView txtAppName = findViewById(R.id.txt_appname);
        // The app name starts fully transparent and becomes opaque only when its slide-up
        // animation starts.
        txtAppName.setAlpha(0.0F);
        ImageView imageView = findViewById(R.id.icon);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_zoom_in);


        // startAnimation only schedules the animation for later frames, so attaching the listener
        // on the next line still catches the start and end callbacks.
        imageView.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // This callback already runs on the UI thread, so the action runs at once: all
                // remote-config parsing and ad preloading finish before the slide-up animation
                // below starts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdManager lAdManager = AdManager.getInstance(SplashActivity.this);
                        boolean isConnected = false;

                        // Countries where ads are turned off or shown, from remote config
                        try {
                            // Falls back to the built-in default list when there is no remote
                            // config, the key is empty, or reading it throws.
                            String offCountries;
                            try {
                                FirebaseRemoteConfig remoteConfig = lAdManager.remoteConfig;
                                if (remoteConfig != null && !remoteConfig.getString("iso_country_off_ads").isEmpty()) {
                                    offCountries = lAdManager.remoteConfig.getString("iso_country_off_ads");
                                } else {
                                    offCountries = "mm,kh";
                                }
                            } catch (Exception e) {
                                offCountries = "mm,kh";
                            }
                            String[] offCountryList = offCountries.split(",");
                            String showCountries;
                            // Falls back to "all" in the same cases, and "all" makes ads show in
                            // every country.
                            try {
                                FirebaseRemoteConfig remoteConfig = lAdManager.remoteConfig;
                                if (remoteConfig != null && !remoteConfig.getString("iso_country_show_ads").isEmpty()) {
                                    showCountries = lAdManager.remoteConfig.getString("iso_country_show_ads");
                                } else {
                                    showCountries = "all";
                                }
                            } catch (Exception e) {
                                showCountries = "all";
                            }
                            String[] showCountryList = showCountries.split(",");
                            // Each list entry is lowercased before comparing, while the device
                            // country code is compared exactly as returned. A null code makes
                            // equals throw, the outer catch swallows it, and both flags stay as
                            // they were. These loops only ever set the flags to true, never back
                            // to false.
                            String countryIso = AppUtils.getCountryIso(lAdManager.context);
                            for (String country : offCountryList) {
                                if (countryIso.equals(country.toLowerCase())) {
                                    lAdManager.adsOffByCountry = true;
                                }
                            }
                            for (String country : showCountryList) {
                                if (country.toLowerCase().equals("all") || countryIso.equals(country.toLowerCase())) {
                                    lAdManager.adsShownByCountry = true;
                                }
                            }
                        } catch (Exception e) {
                        }

                        // Interstitial ids are stored as "type:network:id"
                        try {
                            FirebaseRemoteConfig remoteConfig = lAdManager.remoteConfig;
                            // The whole interstitial block sits in one try: a missing key, a
                            // non-numeric type or an entry with fewer than three parts throws,
                            // stops the parsing and logs the exception. Fields set before that
                            // point keep their new values, and later ones keep their old values.
                            if (remoteConfig != null && !remoteConfig.getString("values_interstitial_ads_new").isEmpty()) {
                                JSONObject object = new JSONObject(lAdManager.remoteConfig.getString("values_interstitial_ads_new"));
                                // These five session and timing values are required ints; getInt
                                // throws if any is absent, so no id below is parsed in that case.
                                lAdManager.totalTimeInSession = object.getInt("total_time_in_a_session");
                                lAdManager.maxShowCount = object.getInt("num_inter_in_a_session");
                                lAdManager.minShowIntervalSeconds = object.getInt("interstitial_interval");
                                lAdManager.startInterstitialSplash = object.getInt("start_interstitial_splash");
                                lAdManager.startInterstitialFlashlight = object.getInt("start_interstitial_flashlight");
                                // For "type:network:id", index 0 becomes the int type and index 2
                                // the id. For example, "2:ADMOB:xyz" gives type 2 and id "xyz".
                                // For this entry the network part is read but not stored.
                                String[] splash = object.getString("ID_INTER_SPLASH").split(":");
                                lAdManager.interSplashId = splash[2];
                                lAdManager.interSplashType = Integer.parseInt(splash[0]);
                                String[] onOff = object.getString("ID_INTER_ON_OFF").split(":");
                                lAdManager.interOnOffId = onOff[2];
                                // The Facebook flag is true for any network part other than
                                // exactly "ADMOB", including a lowercase "admob".
                                lAdManager.interOnOffFacebook = !onOff[1].equals("ADMOB");
                                lAdManager.interOnOffType = Integer.parseInt(onOff[0]);
                                String[] flashlightBack = object.getString("ID_INTER_FLASHLIGHT_BACK").split(":");
                                lAdManager.interFlashlightBackId = flashlightBack[2];
                                lAdManager.interFlashlightBackFacebook = !flashlightBack[1].equals("ADMOB");
                                lAdManager.interFlashlightBackType = Integer.parseInt(flashlightBack[0]);
                                String[] listAppBack = object.getString("ID_INTER_LIST_APP_BACK").split(":");
                                lAdManager.interListAppBackId = listAppBack[2];
                                lAdManager.interListAppBackFacebook = !listAppBack[1].equals("ADMOB");
                                lAdManager.interListAppBackType = Integer.parseInt(listAppBack[0]);
                                String[] advancedSettingsBack = object.getString("ID_INTER_ADVANCED_SETTINGS_BACK").split(":");
                                lAdManager.interAdvancedSettingsBackId = advancedSettingsBack[2];
                                lAdManager.interAdvancedSettingsBackFacebook = !advancedSettingsBack[1].equals("ADMOB");
                                lAdManager.interAdvancedSettingsBackType = Integer.parseInt(advancedSettingsBack[0]);
                                String[] fakeCallBack = object.getString("ID_INTER_FAKECALL_BACK").split(":");
                                lAdManager.interFakeCallBackId = fakeCallBack[2];
                                lAdManager.interFakeCallBackFacebook = !fakeCallBack[1].equals("ADMOB");
                                lAdManager.interFakeCallBackType = Integer.parseInt(fakeCallBack[0]);
                                String[] textSpeakBack1 = object.getString("ID_INTER_TEXT_SPEAK_BACK_1").split(":");
                                lAdManager.interTextSpeakBack1Id = textSpeakBack1[2];
                                lAdManager.interTextSpeakBack1Facebook = !textSpeakBack1[1].equals("ADMOB");
                                lAdManager.interTextSpeakBack1Type = Integer.parseInt(textSpeakBack1[0]);
                                String[] textSpeakBack2 = object.getString("ID_INTER_TEXT_SPEAK_BACK_2").split(":");
                                lAdManager.interTextSpeakBack2Id = textSpeakBack2[2];
                                lAdManager.interTextSpeakBack2Facebook = !textSpeakBack2[1].equals("ADMOB");
                                lAdManager.interTextSpeakBack2Type = Integer.parseInt(textSpeakBack2[0]);
                                String[] typeBlink = object.getString("ID_INTER_TYPE_BLINK").split(":");
                                lAdManager.interTypeBlinkId = typeBlink[2];
                                lAdManager.interTypeBlinkFacebook = !typeBlink[1].equals("ADMOB");
                                lAdManager.interTypeBlinkType = Integer.parseInt(typeBlink[0]);
                                String[] selectBattery = object.getString("ID_INTER_SELECT_BATTERY").split(":");
                                lAdManager.interSelectBatteryId = selectBattery[2];
                                lAdManager.interSelectBatteryFacebook = !selectBattery[1].equals("ADMOB");
                                lAdManager.interSelectBatteryType = Integer.parseInt(selectBattery[0]);
                                String[] selectFlash = object.getString("ID_INTER_SELECT_FLASH").split(":");
                                lAdManager.interSelectFlashId = selectFlash[2];
                                lAdManager.interSelectFlashFacebook = !selectFlash[1].equals("ADMOB");
                                lAdManager.interSelectFlashType = Integer.parseInt(selectFlash[0]);
                                String[] fakeCallCancel = object.getString("ID_INTER_FAKECALL_CANCEL").split(":");
                                lAdManager.interFakeCallCancelId = fakeCallCancel[2];
                                lAdManager.interFakeCallCancelFacebook = !fakeCallCancel[1].equals("ADMOB");
                                lAdManager.interFakeCallCancelType = Integer.parseInt(fakeCallCancel[0]);
                                String[] textScroll = object.getString("ID_INTER_TEXT_SCROLL").split(":");
                                lAdManager.interTextScrollId = textScroll[2];
                                lAdManager.interTextScrollFacebook = !textScroll[1].equals("ADMOB");
                                lAdManager.interTextScrollType = Integer.parseInt(textScroll[0]);
                                String[] cancelPopupVip = object.getString("ID_INTER_CANCEL_POPUP_VIP").split(":");
                                lAdManager.interCancelPopupVipId = cancelPopupVip[2];
                                lAdManager.interCancelPopupVipFacebook = !cancelPopupVip[1].equals("ADMOB");
                                lAdManager.interCancelPopupVipType = Integer.parseInt(cancelPopupVip[0]);
                                String[] cancelPopupFakeCall = object.getString("ID_INTER_CANCEL_POPUP_FAKECALL").split(":");
                                lAdManager.interCancelPopupFakeCallId = cancelPopupFakeCall[2];
                                lAdManager.interCancelPopupFakeCallFacebook = !cancelPopupFakeCall[1].equals("ADMOB");
                                lAdManager.interCancelPopupFakeCallType = Integer.parseInt(cancelPopupFakeCall[0]);
                            }
                        } catch (Exception e) {
                            Log.d("kiemtra", e.toString());
                        }

                        // Native ids are stored as "network:id"
                        try {
                            FirebaseRemoteConfig remoteConfig = lAdManager.remoteConfig;
                            // Native entries have two parts: index 0 is the network and index 1
                            // the id. For example, "FAN:123" gives id "123" and a Facebook flag of
                            // true. Any failure stops this block only; the banner and click-limit
                            // blocks still run.
                            if (remoteConfig != null && !remoteConfig.getString("values_native_ads_new").isEmpty()) {
                                JSONObject object = new JSONObject(lAdManager.remoteConfig.getString("values_native_ads_new"));
                                String[] nativeOff = object.getString("ID_NATIVE_OFF").split(":");
                                lAdManager.nativeOffId = nativeOff[1];
                                lAdManager.nativeOffFacebook = !nativeOff[0].equals("ADMOB");
                                String[] nativeOn1 = object.getString("ID_NATIVE_ON_1").split(":");
                                lAdManager.nativeOn1Id = nativeOn1[1];
                                lAdManager.nativeOn1Facebook = !nativeOn1[0].equals("ADMOB");
                                String[] nativeOn2 = object.getString("ID_NATIVE_ON_2").split(":");
                                lAdManager.nativeOn2Id = nativeOn2[1];
                                lAdManager.nativeOn2Facebook = !nativeOn2[0].equals("ADMOB");
                                String[] nativeOffNoPermission = object.getString("ID_NATIVE_OFF_NOT_PERMISSION").split(":");
                                lAdManager.nativeOffNoPermissionId = nativeOffNoPermission[1];
                                lAdManager.nativeOffNoPermissionFacebook = !nativeOffNoPermission[0].equals("ADMOB");
                                // Only the id is kept for the exit-app native ad; its network part
                                // is ignored.
                                lAdManager.nativeExitAppId = object.getString("ID_NATIVE_EXIT_APP").split(":")[1];
                            }
                        } catch (Exception e) {
                        }

                        // Banner ids are stored as "network:id"
                        try {
                            FirebaseRemoteConfig remoteConfig = lAdManager.remoteConfig;
                            // Banner entries use the same two-part layout as native ones, with the
                            // network at index 0 and the id at index 1.
                            if (remoteConfig != null && !remoteConfig.getString("values_banner_ads_new").isEmpty()) {
                                JSONObject object = new JSONObject(lAdManager.remoteConfig.getString("values_banner_ads_new"));
                                String[] fakeCall = object.getString("ID_BANNER_FAKECALL").split(":");
                                lAdManager.bannerFakeCallId = fakeCall[1];
                                lAdManager.bannerFakeCallFacebook = !fakeCall[0].equals("ADMOB");
                                String[] textSpeak = object.getString("ID_BANNER_TEXT_SPEAK").split(":");
                                lAdManager.bannerTextSpeakId = textSpeak[1];
                                lAdManager.bannerTextSpeakFacebook = !textSpeak[0].equals("ADMOB");
                                String[] advancedSettings = object.getString("ID_BANNER_ADVANCED_SETTINGS").split(":");
                                lAdManager.bannerAdvancedSettingsId = advancedSettings[1];
                                lAdManager.bannerAdvancedSettingsFacebook = !advancedSettings[0].equals("ADMOB");
                                String[] selectImgFakeCall = object.getString("ID_BANNER_SELECT_IMG_FAKECALL").split(":");
                                lAdManager.bannerSelectImgFakeCallId = selectImgFakeCall[1];
                                lAdManager.bannerSelectImgFakeCallFacebook = !selectImgFakeCall[0].equals("ADMOB");
                                String[] guideOther = object.getString("ID_BANNER_GUIDE_OTHER").split(":");
                                lAdManager.bannerGuideOtherId = guideOther[1];
                                lAdManager.bannerGuideOtherFacebook = !guideOther[0].equals("ADMOB");
                                String[] listApp = object.getString("ID_BANNER_LIST_APP").split(":");
                                lAdManager.bannerListAppId = listApp[1];
                                lAdManager.bannerListAppFacebook = !listApp[0].equals("ADMOB");
                            }
                        } catch (Exception e) {
                        }

                        try {
                            FirebaseRemoteConfig remoteConfig = lAdManager.remoteConfig;
                            // All three click-limit values must be present; if a later key is
                            // missing, the earlier ones are already stored and the rest keep their
                            // old values.
                            if (remoteConfig != null && !remoteConfig.getString("remove_limit_ad_clicks").isEmpty()) {
                                JSONObject object = new JSONObject(lAdManager.remoteConfig.getString("remove_limit_ad_clicks"));
                                lAdManager.clickLimit = object.getInt("number_click_ads");
                                lAdManager.clickLimitTimeSeconds = object.getInt("limit_time_click_ads");
                                lAdManager.delayOffSeconds = object.getInt("time_delay_off_ads");
                            }
                        } catch (Exception e) {
                        }

                        // Switches are written only when a Remote Config instance exists; without
                        // one, neither setting is touched on this launch.
                        if (lAdManager.remoteConfig != null) {
                            try {
                                ConnectivityManager connectivityManager = (ConnectivityManager) lAdManager.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                                if (connectivityManager != null) {
                                    // On API 29 and later, a network counts as connected if it has
                                    // Wi-Fi, cellular or ethernet transport. Older versions use
                                    // the active NetworkInfo's isConnected instead.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                                        if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                                            isConnected = true;
                                        }
                                    } else if (connectivityManager.getActiveNetworkInfo() != null) {
                                        isConnected = connectivityManager.getActiveNetworkInfo().isConnected();
                                    }
                                }
                                // Without a connection the restarting service stays enabled
                                if (isConnected) {
                                    // Only when online is the "restarting_service_enabled" value
                                    // from Remote Config copied into the local setting.
                                    boolean restartingEnabled = lAdManager.remoteConfig.getBoolean("restarting_service_enabled");
                                    FlashSettings.putBoolean(lAdManager.context, "enabled_restarting_service", restartingEnabled);
                                } else {
                                    FlashSettings.putBoolean(lAdManager.context, "enabled_restarting_service", true);
                                }
                                // The manual-scroll switch is written whether or not the device is
                                // online.
                                boolean scrollManual = lAdManager.remoteConfig.getBoolean("enable_scroll_manual");
                                FlashSettings.putBoolean(lAdManager.context, "enabled_scroll_manual", scrollManual);
                            } catch (Exception e) {
                            }
                        }

                        AdManager adManager = AdManager.getInstance(SplashActivity.this);
                        // The check and the load run while holding this AdManager's monitor, so
                        // any other code that synchronizes on the same instance cannot interleave
                        // with them. The native ad for slot 1 is requested only when ads are
                        // enabled, the country is not switched off and the country is in the show
                        // list.
                        synchronized (adManager) {
                            if (adManager.adsEnabled && !adManager.adsOffByCountry && adManager.adsShownByCountry) {
                                if (adManager.nativeOn1Facebook) {
                                    adManager.loadFanNative(1, adManager.nativeOn1Id);
                                } else {
                                    adManager.loadAdmobNative(1, adManager.nativeOn1Id);
                                }
                            }
                        }
                        // With a threshold of 3, for example, launches 1 and 2 skip this and every
                        // launch from the third onward requests the splash interstitial, using the
                        // type and id parsed above.
                        if (numberGoHome >= AdManager.getInstance(SplashActivity.this).startInterstitialSplash) {
                            AdManager interManager = AdManager.getInstance(SplashActivity.this);
                            interManager.loadAdmobInterstitial(interManager.interSplashType, interManager.interSplashId);
                        }
                    }
                });

                // Starts right after the config task above has run inline, so the app name slides
                // in only once the ad settings are in place.
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_up);
                txtAppName.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation a) {
                        txtAppName.setAlpha(1.0F);
                    }

                    public void onAnimationRepeat(Animation a) {
                    }

                    public void onAnimationEnd(Animation a) {
                        progressBar.setVisibility(View.VISIBLE);

                        // handler and delayedStartTask are assigned at the end of onCreate, before
                        // any animation callback can run, so both are set by the time this post
                        // happens.
                        handler.post(delayedStartTask);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        handler = new Handler();
        // The runner gets the delay chosen from the launch count: 4500 ms on the first launch and
        // 2500 ms afterwards.
        delayedStartTask = new SplashProgressRunner(this, delayFinish);
    }

    @Override
    public void onDestroy() {
        // Drops the runner if it has not run yet, so it does not fire after the activity is
        // destroyed. animator is cleared only if something has set it.
        handler.removeCallbacks(delayedStartTask);
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start, so the bars are hidden again when the user returns. Before API
        // 19 only the navigation bar is hidden; from 19 on, the sticky immersive flag is added as
        // well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            //for higher api versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View decorView = getWindow().getDecorView();
                int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                decorView.setSystemUiVisibility(flags);
            }
        }
    }

}
