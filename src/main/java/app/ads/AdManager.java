/*
 * Loads, gates and shows interstitial, banner and native ads from Facebook Audience Network and
 * AdMob, through one lazily created instance. Load methods create ad objects in fixed-size arrays
 * indexed by placement or slot. Their listeners raise the shared isReadyToShow flag, reload after
 * a dismissal and add each click to a count kept in SequenceListener preferences. Show methods
 * call canShowAds, which turns the stored click count, click window start and pause start into
 * allow or refuse, and choose the network from per-slot Facebook flags. Interstitials are also
 * capped per session window (SplashActivity.firstLaunchTime, static showCount) and by a minimum
 * gap since lastShowTime, and the caller's AdCloseListener always runs, either on dismissal or at
 * once.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import com.welravio.oncallsmsforall.activity.SplashActivity;
import com.flashalerts4.logiconcallsms.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.flash.alerts.util.FlashSettings;
import app.util.SequenceListener;
import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * All configuration fields are public and mutable. The constructor assigns none of them from
 * remote config, so the defaults declared here apply until other code changes them.
 */
public class AdManager {
    /**
     * Created by getInstance and set back to null by destroyAll. The next getInstance then builds
     * a fresh manager whose fields are back at their declared defaults.
     */
    public static AdManager instance;
    /**
     * The context from the first getInstance call. Later calls passing another context do not
     * replace it. It is used for preferences, view creation and every ad object.
     */
    public Context context;

    // === КОНФИГУРАЦИЯ ЧАСТОТЫ РЕКЛАМЫ ===
    public int clickLimit = 100;              // Лимит кликов по рекламе
    /**
     * Compared in canShowAds with the gap between now and the stored window start, both in whole
     * seconds since the epoch.
     */
    public int clickLimitTimeSeconds = 100;   // Окно подсчета кликов (сек)
    /**
     * Counted from the time stored under time_delay_off_ads when canShowAds first refuses.
     * Example: a pause stored at 2000 with the default 100 lets ads through again from 2100.
     */
    public int delayOffSeconds = 100;         // Пауза показов после достижения лимита (сек)

    // === ФЛАГИ СОСТОЯНИЯ ===
    public boolean adsShownByCountry = false;
    /**
     * Checked together with adsEnabled in the interstitial loaders, showBanner, both native
     * binders and showNativeAd. When true it blocks ads even if adsShownByCountry is also true.
     */
    public boolean adsOffByCountry = false;     // Полное отключение рекламы
    /**
     * Used only by the native binders for slots 0 and 3. With READ_PHONE_STATE not denied, FAN
     * gets padding only and AdMob gets the exit layout. With it denied, both binders return early.
     */
    public boolean isExitScreen = false;      // Флаг экрана выхода
    /**
     * One flag shared by every interstitial placement on both networks. Any load result sets it
     * true, and a dismissal that starts a reload sets it false. While it is false, the loaders
     * return early for placements that already have an ad object.
     */
    public boolean isReadyToShow = true;
    /**
     * Allows a single automatic AdMob reload after a failed load. It is shared by all placements
     * and is cleared only when an AdMob interstitial is actually shown.
     */
    public boolean hasRetriedLoad = false;

    // === ВРЕМЕННЫЕ МЕТКИ ===
    public long lastShowTime = 0;             // Время последнего показа interstitial

    public int startInterstitialSplash = 99;
    public int startInterstitialFlashlight = 99;

    // === ИНТЕРВАЛЫ ПОКАЗА ===
    public int minShowIntervalSeconds = 10;   // Минимальный интервал между показами interstitial (сек)
    /**
     * Counted by showInterstitial from SplashActivity.firstLaunchTime, not from the last show.
     * Once this many seconds pass, the show counter resets and remote config is fetched again.
     */
    public int totalTimeInSession = 60;    // Интервал для сброса счетчика и обновления конфига (сек)
    /**
     * The default of 1 allows one interstitial per totalTimeInSession window.
     */
    public int maxShowCount    = 1;           // Максимум показов interstitial за интервал

    /**
     * Static, so it outlives destroyAll and a new instance. Only showInterstitial resets it, at
     * the end of a session window, and it rises after each successful show on either network.
     */
    public static int showCount ;             // Счетчик показов interstitial за текущий интервал

    // === НАСТРОЙКИ РАЗМЕЩЕНИЙ INTERSTITIAL ===
    // interXType - индекс размещения, interXFacebook - использовать FAN вместо AdMob
    public int interSplashType       = 10;
    /**
     * "nothing", compared case-insensitively, makes the loaders skip a placement. interSplashType
     * has no Facebook flag, so a unit matching only interSplashType always uses AdMob.
     */
    public String interSplashId  = "nothing";

    /**
     * Each placement is a trio. The Type is matched against showInterstitial's adUnit, the
     * Facebook flag picks the network, and the Id is the unit id for the loaders. Placements that
     * share a Type value resolve to whichever comes first in showInterstitial's chain.
     */
    public int interOnOffType       = 10;
    public boolean interOnOffFacebook = true;
    public String interOnOffId  = "nothing";

    public int interFlashlightBackType       = 10;
    public boolean interFlashlightBackFacebook = true;
    public String interFlashlightBackId  = "nothing";

    public int interListAppBackType       = 10;
    public boolean interListAppBackFacebook = true;
    public String interListAppBackId  = "nothing";

    public int interAdvancedSettingsBackType       = 10;
    public boolean interAdvancedSettingsBackFacebook = true;
    public String interAdvancedSettingsBackId  = "nothing";

    public int interFakeCallBackType       = 10;
    public boolean interFakeCallBackFacebook = true;
    public String interFakeCallBackId  = "nothing";

    public int interTextSpeakBack1Type       = 10;
    public boolean interTextSpeakBack1Facebook = true;
    public String interTextSpeakBack1Id  = "nothing";

    public int interTextSpeakBack2Type       = 10;
    public boolean interTextSpeakBack2Facebook = true;
    public String interTextSpeakBack2Id  = "nothing";

    public int interTypeBlinkType       = 10;
    public boolean interTypeBlinkFacebook = true;
    public String interTypeBlinkId  = "nothing";

    public int interSelectBatteryType       = 10;
    public boolean interSelectBatteryFacebook = true;
    public String interSelectBatteryId  = "nothing";

    public int interSelectFlashType       = 10;
    public boolean interSelectFlashFacebook = true;
    public String interSelectFlashId  = "nothing";

    /**
     * Checked fifth in showInterstitial's chain, ahead of the text-speak placements even though it
     * is declared after them.
     */
    public int interFakeCallCancelType       = 10;
    public boolean interFakeCallCancelFacebook = true;
    public String interFakeCallCancelId  = "nothing";

    public int interTextScrollType       = 10;
    public boolean interTextScrollFacebook = true;
    public String interTextScrollId  = "nothing";

    public int interCancelPopupVipType       = 10;
    public boolean interCancelPopupVipFacebook = true;
    public String interCancelPopupVipId  = "nothing";

    public int interCancelPopupFakeCallType       = 10;
    public boolean interCancelPopupFakeCallFacebook = true;
    public String interCancelPopupFakeCallId  = "nothing";

    // === СОСТОЯНИЕ ЗАГРУЗКИ ===

    public Boolean adsEnabled;
    /**
     * Four native slots, indexed the same way as nativeContainers. loadFanNative fills them and
     * bindFanNative reads them.
     */
    public NativeAd[] fanNativeAds;         // FAN Native Ads
    /**
     * Fifteen slots indexed by placement number. Once a slot is created it stays non-null, so
     * later loader calls reuse that object and its id.
     */
    public InterstitialAd[] fanInterstitials; // FAN Interstitials
    /**
     * Fifteen AdMob slots indexed by placement number. loadAdmobInterstitial creates an entry
     * once, and loadAdmobAd and showInterstitial work on the existing object after that.
     */
    public com.google.android.gms.ads.InterstitialAd[] admobInterstitials;          // AdMob Interstitials
    /**
     * Consulted only while a slot is still null. It refuses to create the same placement twice in
     * a row.
     */
    public int fanLoadingIndex = -1;        // Индекс загружаемого FAN interstitial

    // === СЛУШАТЕЛЬ ЗАКРЫТИЯ ===
    public AdCloseListener closeListener;

    // === БАННЕРЫ ===
    public AdView fanBannerView;            // FAN Banner
    /**
     * Recorded by the bind methods, so a native ad that finishes loading later can be shown in the
     * container last bound for its slot when showNativeWhenLoaded is true.
     */
    public LinearLayout[] nativeContainers;   // Контейнеры для native рекламы (4 слота)
    /**
     * Also stores the layout passed to bindAdmobNative, because the load callbacks of both
     * networks hand it back to showNativeAd.
     */
    public NativeAdLayout[] fanNativeLayouts;   // FAN Native layouts
    /**
     * Filled by loadAdmobNative's callback and read by bindAdmobNative. destroyAll destroys each
     * non-null entry.
     */
    public UnifiedNativeAd[] admobNativeAds;

    // === FIREBASE REMOTE CONFIG ===
    public FirebaseRemoteConfig remoteConfig;

    // === РЕКЛАМНЫЕ ОБЪЕКТЫ ===
    public com.google.android.gms.ads.AdView admobBannerView;            // AdMob Banner
    /**
     * Holds only the most recent native loader, because each loadAdmobNative call replaces it.
     */
    public AdLoader adLoader;

    // === НАСТРОЙКИ НАТИВНОЙ РЕКЛАМЫ ===
    public int admobLoadingIndex = -1; // Индекс загружаемого AdMob interstitial

    public String nativeExitAppId  = "nothing";
    /**
     * Read by showNativeAd. False sends slot 0 to bindAdmobNative instead of bindFanNative.
     */
    public boolean nativeOffFacebook = true;  // FAN native для слота 0
    public String nativeOn2Id = "nothing";
    public boolean nativeOffNoPermissionFacebook = false;  // FAN native для слота 3
    public String nativeOffNoPermissionId = "nothing";

    public String nativeOffId = "nothing";
    public boolean nativeOn1Facebook = true;  // FAN native для слота 1
    public String nativeOn1Id = "nothing";
    public boolean nativeOn2Facebook = true;  // FAN native для остальных слотов
    /**
     * When true, both native load callbacks call showNativeAd for their slot with the container
     * and layout last recorded by a bind call. Before any bind call these are null, and the binder
     * returns at once.
     */
    public boolean showNativeWhenLoaded = false; // Показывать native сразу после загрузки

    // === НАСТРОЙКИ БАННЕРОВ ===
    // bannerXFacebook - использовать FAN вместо AdMob

    public String bannerFakeCallId = "nothing";
    /**
     * Banner slot 0 of showBanner.
     */
    public boolean bannerFakeCallFacebook = true;

    public String bannerTextSpeakId = "nothing";
    /**
     * Banner slot 1.
     */
    public boolean bannerTextSpeakFacebook = true;

    public String bannerAdvancedSettingsId = "nothing";
    /**
     * Banner slot 2 and every slot number that showBanner does not map explicitly.
     */
    public boolean bannerAdvancedSettingsFacebook = true;

    public String bannerSelectImgFakeCallId = "nothing";
    /**
     * Banner slot 3.
     */
    public boolean bannerSelectImgFakeCallFacebook = true;
    public String bannerGuideOtherId = "nothing";
    /**
     * Banner slot 4.
     */
    public boolean bannerGuideOtherFacebook = true;
    public String bannerListAppId = "nothing";
    /**
     * Banner slot 5. That slot is the only one whose AdMob banner skips the container's top
     * padding.
     */
    public boolean bannerListAppFacebook = true;

    /**
     * Fetches remote config first, then starts the mobile ads SDK, then sizes the arrays. An index
     * outside 0..14 for interstitials or 0..3 for natives throws wherever the arrays are used.
     */
    public AdManager(Context context) {
        this.context = context;
        remoteConfig = fetchRemoteConfig();
        // Empty, and nothing waits for initialization, so load calls can run before the SDK
        // reports completion.
        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        // Инициализация Mobile Ads SDK
        MobileAds.initialize(context, initListener);
        // Fifteen interstitial placements per network and four native slots.
        fanInterstitials = new InterstitialAd[15];
        admobInterstitials = new com.google.android.gms.ads.InterstitialAd[15];
        admobNativeAds = new UnifiedNativeAd[4];
        fanNativeAds = new NativeAd[4];
        fanNativeLayouts = new NativeAdLayout[4];
        nativeContainers = new LinearLayout[4];
        // Read once here. A later change to the ads-removed setting reaches ad gating only through
        // a new instance, for example after destroyAll.
        adsEnabled = !FlashSettings.isAdsRemoved(this.context);

    }

    /**
     * Only the first call's context is kept. Every later call returns the same object, whatever
     * context it passes, until destroyAll clears it.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;

    }
    /**
     * Runs when a shown interstitial is dismissed. showInterstitial also calls it at once whenever
     * it shows nothing, so callers continue from one place either way.
     */
    public interface AdCloseListener {
        void onAdClosed();
    }
    /**
     * Combines three stored values: the click count, the start of the click window and the start
     * of the pause. It returns true to allow ads. Several branches also write or reset these
     * values, so each call can change the result of the next one.
     */
    public boolean canShowAds(){
        int number = SequenceListener.getInstance(context).preferences
                .getInt("number_click_ads", 0);

        int clickLimitTime = SequenceListener.getInstance(context).preferences
                .getInt("limit_time_click_ads", 0);

        int delayOffAds = SequenceListener.getInstance(context).preferences
                .getInt("time_delay_off_ads", 0);


        // Whole seconds since the epoch, narrowed to int to match the values stored in
        // preferences.
        int time = (int)(Calendar.getInstance().getTime().getTime() / 1000);

        // A stored window start of 0 means no window is open. This call opens one at the current
        // second and allows ads without looking at the click count or the pause.
        if (clickLimitTime == 0) {
            // Сохраняет текущее время как начало окна подсчета кликов
            SequenceListener prefs = SequenceListener.getInstance(context);
            prefs.editor.putInt("limit_time_click_ads", time);
            prefs.editor.commit();
            return true;
        }

        // Passes when clicks are under the limit or the window has expired. Only a limit reached
        // inside the window falls through to the pause logic at the end. Example with limit 100,
        // window 100 s, start 1000: at 1050 with 30 clicks it passes, and at 1050 with 100 clicks
        // it fails.
        if (number < clickLimit || time - clickLimitTime > clickLimitTimeSeconds) {
            // The window expired with clicks still under the limit, so all three values are
            // cleared and the next call opens a fresh window.
            if (time - clickLimitTime > clickLimitTimeSeconds && number < clickLimit) {
                Log.e("checkValue", "reset limit time");
                resetClickCounters();
                return true;
            }
            // Inside the window, or under the limit: the answer is always true here. A pause older
            // than delayOffSeconds is cleared along with the other values, and a recent pause is
            // left as it is.
            if (time - clickLimitTime <= clickLimitTimeSeconds || number < clickLimit) {
                if (delayOffAds == 0 || time - delayOffAds <= delayOffSeconds) {
                    return true;
                }
                Log.e("checkValue", "not case");
                resetClickCounters();
                return true;
            }
            // Reached only when the window has expired and the limit was reached. The first such
            // call stores the pause start and refuses.
            if (delayOffAds == 0) {
                // Запоминаем время начала паузы показов
                SequenceListener prefs = SequenceListener.getInstance(context);
                prefs.editor.putInt("time_delay_off_ads", time);
                prefs.editor.commit();
                Log.e("checkValue", "not show ads 1");
                return false;
            }
            // The pause has run its length. Example: pause at 2000 with delay 100 allows ads at
            // 2100 and refuses at 2099. Clearing the values starts counting again from zero
            // clicks.
            if (time - delayOffAds >= delayOffSeconds) {
                resetClickCounters();
                Log.e("checkValue", "reset delay off ads 2");
                return true;
            }
            Log.e("checkValue", "not show ads 3");
            return false;
        }

        // Лимит кликов достигнут внутри окна подсчета
        if (delayOffAds == 0) {
            // Limit reached inside the window with no pause recorded: the current second becomes
            // the pause start and this call refuses.
            SequenceListener prefs = SequenceListener.getInstance(context);
            prefs.editor.putInt("time_delay_off_ads", time);
            prefs.editor.commit();
            Log.e("checkValue", "not show ads 1");
            return false;
        }
        // Uses the same >= test as the expired-window branch. When it passes, everything resets
        // and ads are allowed again.
        if (time - delayOffAds >= delayOffSeconds) {
            resetClickCounters();
            Log.e("checkValue", "reset delay off ads 1");
            return true;
        }
        Log.e("checkValue", "not show ads 2");
        return false;
    }
    /**
     * Uses the config held in the field rather than fetching. It returns the remote string when it
     * is non-empty, and "yes" when the field is null, the value is empty or reading throws.
     */
    public String getCheckPermissionValue() {
        try {

            if (remoteConfig != null) {

                if (!remoteConfig.getString("is_check_permission_show_ads_inter_fc_tv").isEmpty()) {
                    return  remoteConfig.getString("is_check_permission_show_ads_inter_fc_tv");
                }

            }
        } catch (Exception e)   {
        }

        return "yes";
    }
    /**
     * Each call starts a new fetch but reads the values active at that moment. The fetch completes
     * asynchronously, so it affects later calls rather than this one.
     */
    public boolean isShowUpdate() {

        try {

            FirebaseRemoteConfig remoteConfig = fetchRemoteConfig();

            // A missing key gives 0.
            long result = remoteConfig.getLong("is_show_update");

            // Only this exact value returns true. Any other number returns false, as does an
            // exception.
            if (result == 1111111111) {
                return true;
            }
        } catch (Exception e){

        }

        return false;
    }

    /**
     * Returns text rather than a boolean: the remote string when it is non-empty, otherwise
     * "false", which is also returned when an exception is swallowed.
     */
    public String getShowUpdateNew() {
        try {

            FirebaseRemoteConfig remoteConfig = fetchRemoteConfig();

            if (!remoteConfig.getString("is_show_update_new").isEmpty()) {
                return remoteConfig.getString("is_show_update_new");
            }
        } catch (Exception e){

        }

        return "false";
    }

    /**
     * Falls back to "nothing", the same marker the ad id fields use for an unset value.
     */
    public String getLinkYoutube() {
        try {

            FirebaseRemoteConfig remoteConfig = fetchRemoteConfig();

            if (!remoteConfig.getString("link_youtube").isEmpty()) {
                return remoteConfig.getString("link_youtube");
            }
        } catch (Exception e){

        }

        return "nothing";
    }
    // === ЗАПРОС REMOTE CONFIG ===
    public final FirebaseRemoteConfig fetchRemoteConfig() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // A minimum fetch interval of 0 means cached values are never treated as fresh, so each
        // call asks for new values. Activation happens when the fetch completes.
        mFirebaseRemoteConfig.fetchAndActivate();
        return mFirebaseRemoteConfig;
    }

    // === ЛОГИКА ЗАГРУЗКИ ВСЕХ ТИПОВ РЕКЛАМЫ ===
    // ===== ЗАГРУЗКА ADMOB INTERSTITIAL =====
    /** Загружает AdMob интерстициальную рекламу для указанного размещения */
    public void loadAdmobInterstitial(final int placementNumber, String adId) {
        // Loading happens only when ads are not removed, not disabled, and adsShownByCountry is
        // true. The constructor leaves adsShownByCountry false, so nothing loads until it is set.
        if (adsEnabled && !adsOffByCountry) {
            if (!adsShownByCountry) return;

            // An existing placement is loaded again only while isReadyToShow is true, that is,
            // when no reload started by a dismissal is still waiting for its result.
            if (admobInterstitials[placementNumber] != null) {
                if (!isReadyToShow) return;
            }

            // The first call for a placement creates the ad object and its listener. Later calls
            // skip straight to loadAdmobAd.
            if (admobInterstitials[placementNumber] == null) {
                // Предотвращаем повторную загрузку если уже загружается
                if (placementNumber == admobLoadingIndex || adId.toLowerCase().equals("nothing")) return;

                // Помечаем как загружаемое
                admobLoadingIndex = placementNumber;

                // Инициализируем ad object
                admobInterstitials[placementNumber] = new com.google.android.gms.ads.InterstitialAd(context);
                // The unit id is fixed when the object is created. A later call with a different
                // adId for the same placement still loads the first id.
                admobInterstitials[placementNumber].setAdUnitId(adId);

                // Настраиваем обработчики событий
                admobInterstitials[placementNumber].setAdListener(new com.google.android.gms.ads.AdListener() {
                    // Notifies the caller before reloading. Lowering isReadyToShow makes loader
                    // calls for placements that already have an object return early until a load
                    // result raises the flag again.
                    @Override
                    public void onAdClosed() {
                        if (closeListener != null) {
                            closeListener.onAdClosed();
                        }

                        if (isReadyToShow) {
                            isReadyToShow = false;
                            loadAdmobAd(placementNumber);
                        }
                    }

                    // Reads, increments and stores the click count that canShowAds compares with
                    // clickLimit. Every ad listener in this class does the same.
                    @Override
                    public void onAdClicked() {
                        // Считаем клики по рекламе
                        SequenceListener prefs = SequenceListener.getInstance(context);
                        prefs.editor
                                .putInt("number_click_ads", SequenceListener.getInstance(context).preferences.getInt("number_click_ads", 0) + 1);
                        prefs.editor.commit();
                    }

                    // Any failure raises isReadyToShow so loaders may try again. Only one
                    // automatic retry is made, and placements share it through hasRetriedLoad.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("kiemtra", "load admob adError " + placementNumber);
                        isReadyToShow = true;

                        // Пытаемся перезагрузить если не было попыток
                        if (!hasRetriedLoad) {
                            hasRetriedLoad = true;
                            loadAdmobAd(placementNumber);
                        }
                    }

                    // A successful load only raises the flag. Showing is left to showInterstitial,
                    // which checks isLoaded itself.
                    @Override
                    public void onAdLoaded() {

                        Log.d("kiemtra", "load admob suscess " + placementNumber);

                        isReadyToShow = true;
                    }
                });
            }

            // Начинаем загрузку рекламы
            loadAdmobAd(placementNumber);
        }
    }

    // ===== ЗАГРУЗКА FAN INTERSTITIAL =====
    /** Загружает FAN интерстициальную рекламу для указанного размещения */
    public void loadFanInterstitial(int placementNumber, String adId) {
        // Same gating as the AdMob loader: ads not removed, not off by country, and
        // adsShownByCountry set. An existing placement waits while isReadyToShow is false.
        if (adsEnabled && !adsOffByCountry) {
            if (!adsShownByCountry) return;

            // Skips placements that already have an ad object while a reload is pending.
            if (fanInterstitials[placementNumber] != null) {
                if (!isReadyToShow) return;
            }

            if (fanInterstitials[placementNumber] == null) {
                // Предотвращаем повторную загрузку если уже загружается
                if (placementNumber == fanLoadingIndex || adId.toLowerCase().equals("nothing")) return;

                // Помечаем как загружаемое
                fanLoadingIndex = placementNumber;

                // The id is bound when the ad is constructed, so later calls for this placement
                // reuse it whatever adId they pass.
                fanInterstitials[placementNumber] = new InterstitialAd(context, adId);
            }

            // Начинаем загрузку рекламы
            loadFanAd(placementNumber);
        }
    }

    /** Загружает FAN interstitial, если он еще не загружен или устарел */
    public void loadFanAd(final int placementNumber) {
        // Loads when the slot is empty, not yet loaded, or invalidated, and keeps a loaded, valid
        // ad. Each load attaches a fresh listener built here.
        if (fanInterstitials[placementNumber] == null || !fanInterstitials[placementNumber].isAdLoaded()
                || fanInterstitials[placementNumber].isAdInvalidated()) {
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    // Считаем клики по рекламе
                    SequenceListener prefs = SequenceListener.getInstance(context);
                    prefs.editor
                            .putInt("number_click_ads", SequenceListener.getInstance(context).preferences.getInt("number_click_ads", 0) + 1);
                    prefs.editor.commit();
                }

                // Success and error both raise isReadyToShow. Unlike the AdMob path, an error
                // triggers no automatic retry.
                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("kiemtra", "load fan suscess " + placementNumber);
                    isReadyToShow = true;
                }

                // Logs and raises the flag only. The next loader call or dismissal decides whether
                // to load again.
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("kiemtra", "load fan adError " + placementNumber);
                    isReadyToShow = true;
                }

                // Same order as AdMob's onAdClosed: caller first, then a reload of this placement
                // if none is pending.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (closeListener != null) {
                        closeListener.onAdClosed();
                    }

                    if (isReadyToShow) {
                        isReadyToShow = false;
                        loadFanAd(placementNumber);
                    }
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            InterstitialAd interstitialAd = fanInterstitials[placementNumber];
            // The load config carries the listener built above, so this placement's callbacks
            // close over its index.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
        }
    }

    /** Запускает загрузку AdMob interstitial, если он не загружен и не загружается */
    public final void loadAdmobAd(int placementNumber) {
        // A request is skipped when the slot is empty, loaded or still loading.
        if (admobInterstitials[placementNumber] != null && !admobInterstitials[placementNumber].isLoaded()) {
            // An AdMob ad that is already loading is left alone, so repeated calls do not stack
            // requests.
            boolean isLoading = admobInterstitials[placementNumber].isLoading();
            if (!isLoading) {
                AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                admobInterstitials[placementNumber].loadAd(request);
                Log.d("kiemtra", "load ads admob " + placementNumber);
            }
        }
    }

    // ===== ЗАГРУЗКА НАТИВНОЙ РЕКЛАМЫ =====
    /** Загружает нативную рекламу AdMob для указанного слота */
    public void loadAdmobNative(final int placementNumber, String adId) {

        // Пропускаем если adId = "nothing"
        if (adId.toLowerCase().equals("nothing")) return;

        // Видео запускается без звука
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        // Video in native ads starts muted. These options apply to every native slot.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        // Stores the loaded ad where bindAdmobNative looks for it. Until this callback runs the
        // slot stays null, and binding does nothing.
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                admobNativeAds[placementNumber] = nativeAd;
            }
        };

        // When showNativeWhenLoaded is true it goes through showNativeAd, which checks canShowAds
        // again and picks the network from the slot's flag. A slot set to FAN therefore binds the
        // FAN ad.
        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                if (showNativeWhenLoaded) {
                    Log.d("kiemtra", "show native success--" + placementNumber);

                    showNativeAd(nativeContainers[placementNumber], fanNativeLayouts[placementNumber], placementNumber);
                }
            }

            @Override
            public void onAdClicked() {
                SequenceListener prefs = SequenceListener.getInstance(context);
                prefs.editor
                        .putInt("number_click_ads", SequenceListener.getInstance(context).preferences.getInt("number_click_ads", 0) + 1);

                prefs.editor.commit();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                Log.d("kiemtra", "error -- " + errorCode.getMessage());
            }
        };
        // A new loader for every call, built from the given unit id with the callbacks above.
        AdLoader loader = new AdLoader.Builder(context, adId)
                .forUnifiedNativeAd(nativeAdListener)
                .withAdListener(adListener)
                .withNativeAdOptions(adOptions)
                .build();

        // Replaces any loader stored earlier.
        adLoader = loader;
        AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        loader.loadAd(request);
    }

    // ===== ЗАГРУЗКА FAN NATIVE =====
    /** Загружает Facebook Audience Network нативную рекламу */
    public void loadFanNative(final int placementNumber, String adId) {
        // Unlike the interstitial loaders, the native loaders do not check adsEnabled or the
        // country flags. Those checks happen at bind time.
        if (adId.toLowerCase().equals("nothing")) return;

        // Создаем FAN Native Ad
        fanNativeAds[placementNumber] = new NativeAd(context, adId);

        // Clicks are counted as for the other ads. On load, the ad is shown at once only when
        // showNativeWhenLoaded is true.
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                SequenceListener prefs = SequenceListener.getInstance(context);
                prefs.editor
                        .putInt("number_click_ads", SequenceListener.getInstance(context).preferences.getInt("number_click_ads", 0) + 1);

                prefs.editor.commit();
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Routes through showNativeAd, so limits and the slot's network flag are checked
                // again. Any index other than 0, 1 or 3 becomes slot 2 there.
                if (showNativeWhenLoaded) {
                    Log.d("kiemtra", "show native success--" + placementNumber);


                    showNativeAd(nativeContainers[placementNumber], fanNativeLayouts[placementNumber], placementNumber);
                }
                Log.d("kiemtra", "load native success--" + placementNumber);


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors are only logged. The slot keeps the new, unloaded NativeAd, and
                // bindFanNative then returns early.
                Log.d("kiemtra", "adError--" + adError.getErrorMessage());
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        };
        // The load runs asynchronously, and the listener above reports the result.
        fanNativeAds[placementNumber].loadAd(
                fanNativeAds[placementNumber].buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    // ===== БАННЕРЫ =====
    // Показывает FAN или AdMob баннер в зависимости от настроек слота

    /** Показывает баннер для указанного slot'а */
    public void showBanner(int slot, LinearLayout layoutContainer, int labelTopDp) {
        // canShowAds runs before the adsEnabled and country checks. It can start a pause or reset
        // counters even when ads are disabled.
        if(!canShowAds()) return;
        // Removed ads or country-off block all banners.
        if (adsEnabled && !adsOffByCountry) {
            if (!adsShownByCountry) return;

            // Slot 2 and any slot other than 0, 1, 3, 4 and 5 use the bannerAdvancedSettings
            // settings. A true bannerXFacebook selects FAN; false selects AdMob with the same id.
            if (slot == 0) {
                if (bannerFakeCallFacebook) {
                    addFanBanner(layoutContainer, bannerFakeCallId, labelTopDp, slot);
                } else {
                    addAdmobBanner(layoutContainer, bannerFakeCallId, labelTopDp, slot);
                }
            } else if (slot == 1) {
                if (bannerTextSpeakFacebook) {
                    addFanBanner(layoutContainer, bannerTextSpeakId, labelTopDp, slot);
                } else {
                    addAdmobBanner(layoutContainer, bannerTextSpeakId, labelTopDp, slot);
                }
            } else if (slot == 3) {
                if (bannerSelectImgFakeCallFacebook) {
                    addFanBanner(layoutContainer, bannerSelectImgFakeCallId, labelTopDp, slot);
                } else {
                    addAdmobBanner(layoutContainer, bannerSelectImgFakeCallId, labelTopDp, slot);
                }
            } else if (slot == 4) {
                if (bannerGuideOtherFacebook) {
                    addFanBanner(layoutContainer, bannerGuideOtherId, labelTopDp, slot);
                } else {
                    addAdmobBanner(layoutContainer, bannerGuideOtherId, labelTopDp, slot);
                }
            } else if (slot == 5) {
                if (bannerListAppFacebook) {
                    addFanBanner(layoutContainer, bannerListAppId, labelTopDp, slot);
                } else {
                    addAdmobBanner(layoutContainer, bannerListAppId, labelTopDp, slot);
                }
            } else {

                // Все остальные слоты
                if (bannerAdvancedSettingsFacebook) {
                    addFanBanner(layoutContainer, bannerAdvancedSettingsId, labelTopDp, slot);
                } else {
                    addAdmobBanner(layoutContainer, bannerAdvancedSettingsId, labelTopDp, slot);
                }
            }


        }
    }

    // ===== AdMob Banner =====
    // Создает AdView, настраивает слушатели, загружает рекламу

    /** Добавляет AdMob баннер в контейнер */
    public final void addAdmobBanner(LinearLayout layoutContainer, String adId, int labelTopDp,int slot) {
        // A placement whose id is "nothing", compared case-insensitively, adds no views and makes
        // no request.
        if (adId.toLowerCase().equals("nothing")) return;

        // Создаем элементы UI (разделительную линию и текст "Ads")
        View divider = new View(context);
        // One-pixel-high divider, attached only for slot 2 once the ad loads.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(context.getResources().getColor(R.color.grey));

        // Верхний отступ контейнера для всех слотов, кроме 5
        if (slot != 5) {
            // The container must be non-null, because it is used here and again in onAdLoaded
            // without a check.
            layoutContainer.setPadding(0, FlashAlertActivity.dpToPx(context,15),0,0);

        }

        // The label and divider are built up front but attached only in onAdLoaded, so a banner
        // that fails to load leaves the container unchanged.
        TextView txtAds = new TextView(context);
        txtAds.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txtAds.setText(context.getString(R.string.ads));
        txtAds.setTextSize(13);
        txtAds.setTextColor(context.getResources().getColor(R.color.color_txt_test_flash));
        txtAds.setTypeface(txtAds.getTypeface(), Typeface.BOLD);               // Делаем жирным
        // labelTopDp is used both as the label's top padding in dp and, when 0, as the switch that
        // hides the label.
        txtAds.setPadding(0, FlashAlertActivity.dpToPx(context,labelTopDp),0, FlashAlertActivity.dpToPx(context,5));
        txtAds.setGravity(Gravity.CENTER);

        // Создаем AdMob запрос и размер баннера
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // A plain request, without the test device that the interstitial and native requests add.
        AdRequest adRequest = adRequestBuilder.build();


        // Only the last banner created is kept in the field, and destroyBanners releases only that
        // one.
        // This banner is held in a local of the field's name, so that its own listener adds it.
        com.google.android.gms.ads.AdView admobBannerView = new com.google.android.gms.ads.AdView(context);
        this.admobBannerView = admobBannerView;
        com.google.android.gms.ads.AdSize adSize = new com.google.android.gms.ads.AdSize(300,250); // Прямоугольник 300x250
        admobBannerView.setAdSize(adSize);
        admobBannerView.setAdUnitId(adId);
        admobBannerView.loadAd(adRequest);              // Загружаем рекламу

        // Настраиваем обработчик событий баннера
        admobBannerView.setAdListener(new com.google.android.gms.ads.AdListener() {

            // Вызывается когда реклама успешно загружена - показываем контейнер с баннером
            @Override
            public void onAdLoaded() {
                // Clears the container, then rebuilds it in order: divider for slot 2, label when
                // labelTopDp is not 0, then the banner itself.
                if (layoutContainer != null) layoutContainer.removeAllViews();
                if (slot == 2) layoutContainer.addView(divider);
                if (labelTopDp != 0) layoutContainer.addView(txtAds);
                layoutContainer.addView(admobBannerView);
            }

            // Считаем клики по рекламе
            @Override
            public void onAdClicked() {
                SequenceListener prefs = SequenceListener.getInstance(context);
                prefs.editor
                        .putInt("number_click_ads", SequenceListener.getInstance(context).preferences.getInt("number_click_ads", 0) + 1);

                prefs.editor.commit();

            }
        });
    }

    // ===== FAN BANNER =====
    // Аналогично AdMob, но для FAN SDK

    /** Добавляет FAN баннер в контейнер */
    public final void addFanBanner(LinearLayout layoutContainer, String adId, int labelTopDp,int slot) {
        // Same "nothing" check as the AdMob banner. No views are touched for an unset id.
        if (adId.toLowerCase().equals("nothing")) return;

        // Создаем элементы UI (линию и текст)
        View divider = new View(context);
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(context.getResources().getColor(R.color.grey));
        // Unlike the AdMob banner, this top padding is applied for every slot, slot 5 included,
        // and it is applied before the ad loads.
        layoutContainer.setPadding(0, FlashAlertActivity.dpToPx(context,15),0,0);


        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(context.getString(R.string.ads));
        textView.setTextSize(13);
        textView.setTextColor(context.getResources().getColor(R.color.color_txt_test_flash));
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setPadding(0, FlashAlertActivity.dpToPx(context,labelTopDp),0, FlashAlertActivity.dpToPx(context,5));
        textView.setGravity(Gravity.CENTER);

        // Создаем FAN баннер и настраиваем слушатель
        // As for AdMob, a local of the field's name holds this banner for its own listener.
        AdView fanBannerView;
        // Each call creates a new FAN banner. The field keeps only the newest one.
        fanBannerView = new AdView(context, adId, AdSize.RECTANGLE_HEIGHT_250);
        this.fanBannerView = fanBannerView;
        fanBannerView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                SequenceListener prefs = SequenceListener.getInstance(context);
                prefs.editor
                        .putInt("number_click_ads", SequenceListener.getInstance(context).preferences.getInt("number_click_ads", 0) + 1);

                prefs.editor.commit();

            }

            // Errors are ignored, so the container keeps whatever it showed before.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Same ordering as the AdMob banner: clear, optional divider for slot 2, optional
                // label, then the banner.
                if (layoutContainer != null) layoutContainer.removeAllViews();

                if (slot == 2) layoutContainer.addView(divider);
                if (labelTopDp != 0) layoutContainer.addView(textView);
                layoutContainer.addView(fanBannerView);


            }
            @Override public void onLoggingImpression(Ad ad) {}
        });

        // Начинаем загрузку
        fanBannerView.loadAd();
    }


    // ===== ЛОГИКА ИНТЕРСТИЦИАЛЬНОЙ РЕКЛАМЫ =====

    public void showInterstitial(int adUnit, AdCloseListener listener) {
        // Выбор сети: FAN или AdMob
        boolean useFan = adUnit != interSplashType;

        // useFan starts as true for every unit except interSplashType. The chain compares adUnit
        // against the placement values in this fixed order, and the first equal value decides.
        // With all placements at their default of 10, a unit of 10 takes interOnOffFacebook even
        // though it also equals interSplashType. adUnit also indexes the 15-element interstitial
        // arrays, so it must be 0..14.
        if (adUnit == interOnOffType) useFan = interOnOffFacebook;
        else if (adUnit == interFlashlightBackType) useFan = interFlashlightBackFacebook;
        else if (adUnit == interListAppBackType) useFan = interListAppBackFacebook;
        else if (adUnit == interFakeCallBackType) useFan = interFakeCallBackFacebook;
        else if (adUnit == interFakeCallCancelType) useFan = interFakeCallCancelFacebook;
        else if (adUnit == interTextSpeakBack1Type) useFan = interTextSpeakBack1Facebook;
        else if (adUnit == interTextSpeakBack2Type) useFan = interTextSpeakBack2Facebook;
        else if (adUnit == interAdvancedSettingsBackType) useFan = interAdvancedSettingsBackFacebook;
        else if (adUnit == interTypeBlinkType) useFan = interTypeBlinkFacebook;
        else if (adUnit == interSelectBatteryType) useFan = interSelectBatteryFacebook;
        else if (adUnit == interSelectFlashType) useFan = interSelectFlashFacebook;
        else if (adUnit == interTextScrollType) useFan = interTextScrollFacebook;
        else if (adUnit == interCancelPopupVipType) useFan = interCancelPopupVipFacebook;

        // firstLaunchTime and currentTime are in milliseconds. The difference is converted to
        // seconds to compare with totalTimeInSession.
        long currentTime = Calendar.getInstance().getTime().getTime();
        long timeSinceFirstLaunch = (currentTime - SplashActivity.firstLaunchTime) / 1000;
        // Сброс счетчика показов при превышении интервала или лимита показов
        if (timeSinceFirstLaunch >= totalTimeInSession || showCount >= maxShowCount) {
            // Runs when the window has elapsed or the cap is reached. Cap reached inside the
            // window: the listener runs and nothing is shown. Window elapsed: the counter resets
            // and a new window starts now. Example with 60 s and a cap of 1: a call 30 s after a
            // show returns at once, while a call at 61 s resets and may show.
            if (timeSinceFirstLaunch < totalTimeInSession) {
                listener.onAdClosed();
                return;
            }else {
                // A null remoteConfig stays null. Only a config that is held gets fetched again.
                if (remoteConfig != null) {
                    remoteConfig = null;
                    remoteConfig = fetchRemoteConfig();
                }

                // Counting restarts at 0, so the show attempt below proceeds within the new
                // window.
                showCount = 0;              // Сбрасываем счетчик показов
                SplashActivity.firstLaunchTime = currentTime;    // Начинаем новый интервал
            }
        }
        if (useFan) {
            // FAN интерстициальная реклама
            try {
                long currentShowTime = Calendar.getInstance().getTime().getTime();
                long timeSinceLastShow = currentShowTime - lastShowTime;

                // Every condition must hold: click limits, the minimum gap since the last show on
                // either network (lastShowTime is shared), and a created, loaded, valid ad.
                // Example with a 10 s minimum: a show 8 s ago gives 8000/1000 = 8, so nothing is
                // shown.
                if (canShowAds() && timeSinceLastShow / 1000L >= minShowIntervalSeconds && fanInterstitials[adUnit] != null && fanInterstitials[adUnit].isAdLoaded() && !fanInterstitials[adUnit].isAdInvalidated()) {
                    // closeListener changes only when a show happens, and the dismissal callback
                    // calls it. Every other path calls the caller's listener directly.
                    closeListener = listener;
                    lastShowTime = currentShowTime;
                    fanInterstitials[adUnit].show();
                    // Counted after show() returns. If show() throws, the catch calls the listener
                    // and the count stays unchanged.
                    showCount++; // Увеличиваем счетчик показов
                    Log.d("kiemtra", "show fan " + adUnit);
                } else {
                    // Рекламы нет - сразу закрываем
                    listener.onAdClosed();
                }
            } catch (Exception e) {
                // Any exception, including an adUnit outside 0..14, still lets the caller continue
                // through its listener.
                listener.onAdClosed();
            }
        } else {
            // AdMob интерстициальная реклама
            try {
                // When canShowAds refuses, the code skips loading and falls through to the
                // listener.
                if(canShowAds()){
                    boolean canAdmobAdsShow = false;
                    try {
                        long currentShowTime = Calendar.getInstance().getTime().getTime();
                        long timeSinceLastShow = currentShowTime - lastShowTime;

                        if (timeSinceLastShow / 1000L >= minShowIntervalSeconds) {
                            if (admobInterstitials[adUnit] != null && admobInterstitials[adUnit].isLoaded()) {
                                // The last-show time is stamped when the show is decided, before
                                // show() is called, so the minimum interval counts from this attempt.
                                lastShowTime = currentShowTime;
                                canAdmobAdsShow = true;
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Only a loaded ad whose gap check passed reaches show(). Otherwise a load is
                    // requested for next time and the listener runs at once.
                    if (canAdmobAdsShow) {
                        // A shown ad re-arms the single automatic retry for failed loads.
                        hasRetriedLoad = false;
                        closeListener = listener;
                        admobInterstitials[adUnit].show();
                        showCount++; // Увеличиваем счетчик показов
                        Log.d("kiemtra", "show ads admob " + adUnit);
                        return;
                    } else {
                        // Не загружено - загружаем для следующего раза
                        loadAdmobAd(adUnit);
                    }
                }
                // Рекламы нет - сразу закрываем
                listener.onAdClosed();
            } catch (Exception e) {
                // Like the FAN path, any exception ends with the listener being called.
                listener.onAdClosed();
            }
        }
    }

    /**
     * Records the container and layout for the slot before anything else, so a later load callback
     * can reuse them even when this call returns early.
     */
    public void bindFanNative(final LinearLayout adContainer,NativeAdLayout nativeAdLayout, int idx){
        if(adContainer == null || nativeAdLayout == null) return;
        nativeContainers[idx] = adContainer;

        fanNativeLayouts[idx] = nativeAdLayout;

        // With no valid loaded ad, the views are left untouched. Otherwise both are cleared before
        // the ads checks, so with ads off the slot ends up empty.
        if (fanNativeAds[idx] == null || !fanNativeAds[idx].isAdLoaded() || fanNativeAds[idx].isAdInvalidated()){
            return;
        }
        // Clean all the views first to rebind
        adContainer.removeAllViews();
        nativeAdLayout.removeAllViews();

        // Checked after clearing, so disabled ads remove a previously bound native.
        if (!adsEnabled  || adsOffByCountry ) return;
        if (!adsShownByCountry) return;

        NativeAd nativeAd = fanNativeAds[idx];
        // Drops any earlier view registration before the new layout is registered.
        nativeAd.unregisterView();

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with the layout as parent for layout params but not attached. The permission
        // check below decides whether it is added.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, nativeAdLayout, false);



        // Slot 0 gets the inflated view only while READ_PHONE_STATE is not denied. The other slots
        // always get it.
        if (idx != 0 || ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_DENIED) {
            nativeAdLayout.addView(adView);
        }

        // The AdChoices view goes at position 0 of its container after the container is emptied.
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Text fields come straight from the ad. The call-to-action button is hidden but keeps its
        // space when the ad has no call to action.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are registered as clickable. The media and
        // icon views are passed separately.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
        // Обновление стилей в зависимости от placement
        if (idx == 0 || idx == 3) {
            // Slots 0 and 3 with permission not denied. The exit screen gets 10 dp padding on all
            // sides and nothing more. Otherwise an Ads label is added to adContainer and the
            // button is restyled.
            if(ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_DENIED) {
                if (isExitScreen) {
                    nativeAdLayout.setPadding(FlashAlertActivity.dpToPx(context, 10),
                            FlashAlertActivity.dpToPx(context, 10),
                            FlashAlertActivity.dpToPx(context,10),
                            FlashAlertActivity.dpToPx(context,10));
                    // Returns before the label and button restyling, which apply only outside the
                    // exit screen.
                    return;
                }
                TextView txtAdsNative = new TextView(context);
                txtAdsNative.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                txtAdsNative.setText(context.getString(R.string.ads));
                txtAdsNative.setTextSize(13);
                txtAdsNative.setTextColor(context.getResources().getColor(R.color.color_txt_test_flash));
                txtAdsNative.setTypeface(txtAdsNative.getTypeface(), Typeface.BOLD);               // Делаем жирным
                txtAdsNative.setPadding(0, FlashAlertActivity.dpToPx(context,30),0, FlashAlertActivity.dpToPx(context,5));
                txtAdsNative.setGravity(Gravity.CENTER);
                adContainer.addView(txtAdsNative);
                nativeAdLayout.setPadding(FlashAlertActivity.dpToPx(context,10),0, FlashAlertActivity.dpToPx(context,10),0);
                nativeAdCallToAction.setBackground(context.getResources().getDrawable(R.drawable.bgr_btn_ads_off));
                nativeAdCallToAction.setTextColor(context.getResources().getColor(R.color.default_color));

            }else{
                // Permission denied: only slot 3 outside the exit screen gets the label and
                // restyled button. Slot 0 adds nothing here.
                if(isExitScreen || idx != 3) return;
                Log.d("checkValue1", idx +"----");

                TextView txtAdsNative = new TextView(context);
                txtAdsNative.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                txtAdsNative.setText(context.getString(R.string.ads));
                txtAdsNative.setTextSize(13);
                txtAdsNative.setTextColor(context.getResources().getColor(R.color.color_txt_test_flash));
                txtAdsNative.setTypeface(txtAdsNative.getTypeface(), Typeface.BOLD);               // Делаем жирным
                txtAdsNative.setPadding(0, FlashAlertActivity.dpToPx(context,30),0, FlashAlertActivity.dpToPx(context,5));
                txtAdsNative.setGravity(Gravity.CENTER);
                adContainer.addView(txtAdsNative);
                nativeAdLayout.setPadding(FlashAlertActivity.dpToPx(context,10),0, FlashAlertActivity.dpToPx(context,10),0);
                nativeAdCallToAction.setBackground(context.getResources().getDrawable(R.drawable.bgr_btn_ads_off));
                nativeAdCallToAction.setTextColor(context.getResources().getColor(R.color.default_color));

            }

        }
        else if (idx == 1 || idx == 2){

            // Slots 1 and 2 get 10 dp padding plus a 21 dp bottom. Indexes above 3 get no extra
            // styling.
            nativeAdLayout.setPadding(
                    FlashAlertActivity.dpToPx(context,10),
                    FlashAlertActivity.dpToPx(context,10),
                    FlashAlertActivity.dpToPx(context,10),
                    FlashAlertActivity.dpToPx(context,21)
            );
        }
    }

    /**
     * Same recording and early return as bindFanNative. For AdMob ads it checks only that an ad is
     * present, with no loaded or invalidated test.
     */
    public void bindAdmobNative(final LinearLayout adContainer, NativeAdLayout nativeAdLayout, int idx){
        if(adContainer == null || nativeAdLayout == null) return;
        nativeContainers[idx] = adContainer;

        fanNativeLayouts[idx] = nativeAdLayout;

        // Returning here keeps the container and layout untouched while the slot's ad has not
        // arrived.
        if (admobNativeAds[idx] == null ){
            return;
        }
        // Clean all the views first to rebind
        adContainer.removeAllViews();
        nativeAdLayout.removeAllViews();

        // Checked after clearing, as in the FAN binder.
        if (!adsEnabled  || adsOffByCountry ) return;
        if (!adsShownByCountry) return;



        // Slot 0 and 3 handling matches the FAN binder. When the permission is denied, slot 0 is
        // left cleared and empty.
        if (idx == 0 || idx == 3) {
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_DENIED) {
                if (isExitScreen) {
                    // Exit screen: a separate exit layout is populated through NativeAdViewBinder
                    // and added without a label or padding change.
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.layout_native_exit_app, null);
                    UnifiedNativeAdView nativeAdView = adView.findViewById(R.id.ad_view);
                    NativeAdViewBinder nativeAdViewHolder = new NativeAdViewBinder(nativeAdView);
                    nativeAdViewHolder.populate(context, admobNativeAds[idx]);
                    adContainer.addView(adView);
                }else{
                    TextView txtAdsNative = new TextView(context);
                    txtAdsNative.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    txtAdsNative.setText(context.getString(R.string.ads));
                    txtAdsNative.setTextSize(13);
                    txtAdsNative.setTextColor(context.getResources().getColor(R.color.color_txt_test_flash));
                    txtAdsNative.setTypeface(txtAdsNative.getTypeface(), Typeface.BOLD);               // Делаем жирным
                    txtAdsNative.setPadding(0, FlashAlertActivity.dpToPx(context, 30), 0, FlashAlertActivity.dpToPx(context, 5));
                    txtAdsNative.setGravity(Gravity.CENTER);

                    UnifiedNativeAdView adView =
                            (UnifiedNativeAdView) LayoutInflater.from(context)
                                    .inflate(R.layout.ad_unified, null);
                    NativeAdViewBinder nativeAdViewHolder = new NativeAdViewBinder(adView);
                    // Button styling is overridden only for slots 0 and 3 outside the exit screen.
                    // Slots 1 and 2 leave these binder fields unset.
                    nativeAdViewHolder.buttonBackground = context.getResources().getDrawable(R.drawable.bgr_btn_ads_off);
                    // A color resource id, not a resolved color value.
                    nativeAdViewHolder.buttonTextColor = R.color.default_color;
                    nativeAdViewHolder.populate(context, admobNativeAds[idx]);

                    adContainer.addView(txtAdsNative);
                    adContainer.addView(adView);
                    adContainer.setPadding(
                            FlashAlertActivity.dpToPx(context,10),
                            0,
                            FlashAlertActivity.dpToPx(context,10),
                            0
                    );
                }
            }else{
                // Permission denied: only slot 3 outside the exit screen is rebuilt. Slot 0 stays
                // cleared.
                if(isExitScreen || idx != 3) return;

                TextView txtAdsNative = new TextView(context);
                txtAdsNative.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                txtAdsNative.setText(context.getString(R.string.ads));
                txtAdsNative.setTextSize(13);
                txtAdsNative.setTextColor(context.getResources().getColor(R.color.color_txt_test_flash));
                txtAdsNative.setTypeface(txtAdsNative.getTypeface(), Typeface.BOLD);               // Делаем жирным
                txtAdsNative.setPadding(0, FlashAlertActivity.dpToPx(context,30),0, FlashAlertActivity.dpToPx(context,5));
                txtAdsNative.setGravity(Gravity.CENTER);

                UnifiedNativeAdView adView =
                        (UnifiedNativeAdView) LayoutInflater.from(context)
                                .inflate(R.layout.ad_unified, null);
                NativeAdViewBinder nativeAdViewHolder = new NativeAdViewBinder(adView);
                nativeAdViewHolder.buttonBackground = context.getResources().getDrawable(R.drawable.bgr_btn_ads_off);
                nativeAdViewHolder.buttonTextColor = R.color.default_color;
                nativeAdViewHolder.populate(context, admobNativeAds[idx]);

                adContainer.addView(txtAdsNative);
                adContainer.addView(adView);
                adContainer.setPadding(
                        FlashAlertActivity.dpToPx(context,10),
                        0,
                        FlashAlertActivity.dpToPx(context,10),
                        0
                );
            }
        } else if (idx == 1 ) {


            // Slots 1 and 2 build the same view without a label. They differ from 0 and 3 by 12 dp
            // top and 6 dp bottom padding.
            UnifiedNativeAdView adView =
                    (UnifiedNativeAdView) LayoutInflater.from(context)
                            .inflate(R.layout.ad_unified, null);
            NativeAdViewBinder nativeAdViewHolder = new NativeAdViewBinder(adView);
            nativeAdViewHolder.populate(context, admobNativeAds[idx]);

            // Add the UnifiedNativeAdView to the native ad view container
            adContainer.addView(adView);

            // Padding goes on adContainer itself, whereas the FAN binder pads nativeAdLayout.
            adContainer.setPadding(
                    FlashAlertActivity.dpToPx(context,10),
                    FlashAlertActivity.dpToPx(context,12),
                    FlashAlertActivity.dpToPx(context,10),
                    FlashAlertActivity.dpToPx(context,6));
        }else if(idx == 2){

            UnifiedNativeAdView adView =
                    (UnifiedNativeAdView) LayoutInflater.from(context)
                            .inflate(R.layout.ad_unified, null);
            NativeAdViewBinder nativeAdViewHolder = new NativeAdViewBinder(adView);
            nativeAdViewHolder.populate(context, admobNativeAds[idx]);

            // Add the UnifiedNativeAdView to the native ad view container
            adContainer.addView(adView);

            adContainer.setPadding(
                    FlashAlertActivity.dpToPx(context,10),
                    FlashAlertActivity.dpToPx(context,12),
                    FlashAlertActivity.dpToPx(context,10),
                    FlashAlertActivity.dpToPx(context,6));
        }
    }
    // ЛОГИКА ПОКАЗА НАТИВНОЙ РЕКЛАМЫ
    // Выбирает FAN или AdMob native по настройкам слота

    /** Показывает нативную рекламу в контейнер */
    public void showNativeAd(final LinearLayout adContainer, NativeAdLayout nativeAdLayout, int idx) {
        // Gate order: click limits first, then the removed and country flags, then
        // adsShownByCountry. Only after all three does the slot's network flag pick the binder.
        if (canShowAds()) {
            boolean canShow = adsEnabled && !adsOffByCountry;
            if (canShow) {
                if (!adsShownByCountry) return;

                // Slots 0, 1 and 3 keep their own index. All other indexes fall to the final
                // branch.
                if (idx == 0 ) {
                    if (nativeOffFacebook) {
                        bindFanNative(adContainer, nativeAdLayout,idx);
                    }else{
                        bindAdmobNative(adContainer, nativeAdLayout,0);

                    }
                }
                else if (idx == 1 ) {

                    if (nativeOn1Facebook) {
                        bindFanNative(adContainer, nativeAdLayout,idx);
                    }else{
                        bindAdmobNative(adContainer, nativeAdLayout,1);
                    }
                }
                else if (idx == 3 ) {

                    if (nativeOffNoPermissionFacebook) {
                        bindFanNative(adContainer, nativeAdLayout,idx);

                    }else{
                        bindAdmobNative(adContainer, nativeAdLayout,3);

                    }
                }
                else {
                    // Any idx other than 0, 1 or 3 is bound as slot 2, so its container and layout
                    // are recorded under index 2 for both networks.
                    if (nativeOn2Facebook) {
                        bindFanNative(adContainer, nativeAdLayout,2);

                    }else{
                        bindAdmobNative(adContainer, nativeAdLayout,2);
                    }

                }
            }
        }
    }

    // ===== ОСВОБОЖДЕНИЕ РЕСУРСОВ =====
    /** Освобождает ресурсы баннеров */

    public void destroyBanners() {
        // Each network's banner is destroyed only when one is held, and the field is cleared so a
        // second call does nothing.
        com.google.android.gms.ads.AdView adView = this.admobBannerView;
        if (adView != null) {
            // The AdMob banner is destroyed and its reference cleared.
            adView.destroy();
            this.admobBannerView = null;
        }
        // Same for the FAN banner.
        AdView adView2 = this.fanBannerView;
        if (adView2 != null) {
            adView2.destroy();
            this.fanBannerView = null;
        }
    }
    
    /**
     * Does nothing once the singleton has been cleared, even on an old instance still referenced
     * elsewhere. Destroys AdMob natives, both held banners and FAN interstitials, then drops the
     * singleton. The static showCount survives.
     */
    public void destroyAll() {
        if (instance != null) {
            if (this.admobNativeAds != null) {
                for (UnifiedNativeAd admobNativeAd : this.admobNativeAds) {
                    if (admobNativeAd != null) {
                        admobNativeAd.destroy();
                    }
                }
            }
            destroyBanners();
            if (this.fanInterstitials != null) {
                for (InterstitialAd interstitialAd : this.fanInterstitials) {
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                    }
                }
            }
            // The next getInstance builds a new manager, which refetches config and re-reads the
            // ads-removed setting.
            instance = null;
        }
    }

    // ===== СБРОС СЧЕТЧИКОВ =====
    /** Сбрасывает счетчики ограничений показов рекламы */
    public final void resetClickCounters() {
        // Zeroing the window start makes the next canShowAds call open a new window. Zeroing the
        // pause start means no pause is active. Each value is committed separately.
        SequenceListener clickPrefs = SequenceListener.getInstance(context);
        clickPrefs.editor.putInt("number_click_ads", 0);
        clickPrefs.editor.commit();

        SequenceListener limitPrefs = SequenceListener.getInstance(context);
        limitPrefs.editor.putInt("limit_time_click_ads", 0);
        limitPrefs.editor.commit();

        SequenceListener delayPrefs = SequenceListener.getInstance(context);
        delayPrefs.editor.putInt("time_delay_off_ads", 0);
        delayPrefs.editor.commit();

    }



}
