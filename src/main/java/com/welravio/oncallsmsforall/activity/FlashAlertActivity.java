/*
 * Binds each flash switch to a FlashSettings boolean key through bindSwitch and one shared
 * switchListener. When a switch turns on, that listener also asks for notification access or the
 * phone-state permission. The two seek bars share seekBarListener and write to the continuity or
 * stop-break keys depending on breakFlag, which onCreate derives from TypeBlinkFlash. Dialogs come
 * from newDialog, and their buttons use listener classes, most of them given this activity. The
 * pick fields breakType and cameraOption are reset each time their dialog opens. onCreate also
 * loads three interstitials, starts FlashTask and, on the first home visit, runs the tour through
 * SequenceHost.
 */
package com.welravio.oncallsmsforall.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.facebook.ads.NativeAdLayout;
import com.flashalerts4.logiconcallsms.R;
import com.welravio.oncallsmsforall.service.RestarterService;

import java.util.ArrayList;
import java.util.Arrays;

import app.ads.AdManager;
import app.animation.AnimationController;
import app.animation.AnimationSequence;
import app.animation.AnimationStep;
import app.flash.alerts.util.FlashBlinker;
import app.flash.alerts.util.FlashSettings;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.BreakTypeConfirmListener;
import app.ui.listeners.CameraSelectListener;
import app.ui.listeners.DismissAfterSaveListener;
import app.ui.listeners.DismissAfterVerifyListener;
import app.ui.listeners.DismissClickListener;
import app.ui.listeners.FakeCallClickListener;
import app.ui.listeners.FeedbackClickListener;
import app.ui.listeners.FlashAlertCallClickListener;
import app.ui.listeners.FlashModeChangeListener;
import app.ui.listeners.FlashOptionListener;
import app.ui.listeners.FlashTask;
import app.ui.listeners.GuideDismissClickListener;
import app.ui.listeners.ListItemClickListener;
import app.ui.listeners.OpenAppSettingsListener;
import app.ui.listeners.OpenGuideClickListener;
import app.ui.listeners.OpenListAppListener;
import app.ui.listeners.OpenNotificationSettingsListener;
import app.ui.listeners.ResetSettingsListener;
import app.ui.listeners.ToggleViewClickListener;

/**
 * The main screen, opened by the splash: the flash switches, the test flash, the tools, and the
 * advanced settings with their dialogs. Settings live in FlashSettings.
 */
public class FlashAlertActivity extends AppCompatActivity {
    /**
     * Request code for READ_PHONE_STATE, matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_PHONE_STATE = 2903;
    /**
     * Choices of the battery dialog. Each value is also its radio button's view id, so the checked
     * id is the percentage itself.
     */
    public static final int[] BATTERY_LEVELS = {5, 10, 15, 20, 30, 40, 50};

    /**
     * Application context, set in each onCreate; it stays null until the first onCreate runs.
     */
    public static Context appContext;
    /** Package names of the apps whose notifications flash. */
    public static ArrayList<String> selectedApps;

    public NestedScrollView scrollView;
    public SwitchCompat callSwitch, smsSwitch, notificationSwitch, ringModeSwitch, vibrateModeSwitch,
            silentModeSwitch, screenOnSwitch, screenLockSwitch;
    public Button testButton, listAppButton, resetButton;
    public LinearLayout advancedToggle, stopBreakLayout, advancedBannerContainer;
    public SeekBar timeOffSeekBar, blinkCountSeekBar;
    public TextView timeOffText, blinkCountText, blinkTypeText, flashManagerText, batteryLevelText;
    public LinearLayout nativeContainerA, nativeContainerB;
    public NativeAdLayout fanNativeLayoutA, fanNativeLayoutB;
    public FlashBlinker flashBlinker;
    public AnimationSequence tour;

    /** The pick of the type dialog: -1 until a pick, 0 continuity, 1 stop-break. */
    public int breakType = -1;
    /** The pick of the flash dialog: -111 until a pick, else a camera id or 2 for both. */
    public int cameraOption = -111;
    /** True while the stored type is stop-break: the seek bars then set its delay and count. */
    public boolean breakFlag;
    /**
     * Raised whenever a level is picked in the battery dialog; nothing in this class lowers it.
     */
    public boolean batteryLevelChanged;
    /** Raised by ResetSettingsListener, lowered when the reset dialog closes: no switch opens a dialog meanwhile. */
    public boolean resetInProgress;
    public boolean advancedVisible;
    /**
     * Starts as the stored service flag from onCreate. onResume, when it is set, clears it and
     * applies notificationSwitch once.
     */
    public boolean isServerRunning;
    public boolean animationStarted;

    /**
     * Example: 16 dp at density 2.75 gives 44 px; Math.round handles fractional densities.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A dialog without title showing the layout, 100 px narrower than the display. */
    public static Dialog newDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the window's default background, so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with no parent, so the layout's root size is dropped and the params passed
        // below decide it.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // Example: on a 1080 px wide display the dialog is 980 px wide, with a height that wraps
        // its content.
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels - 100, LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    /**
     * Shared by all eight switches from bindSwitch; each button's tag holds its FlashSettings key.
     */
    public final CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            FlashAlertActivity activity = FlashAlertActivity.this;
            // SMS and app notifications flash through NotificationService, which needs notification access.
            if ((button == notificationSwitch || button == smsSwitch) && isChecked && !resetInProgress
                    && !FlashSettings.isAccessGranted(activity)) {
                // Opens only when SMS or notification flash turns on outside a reset without
                // notification access.
                Dialog dialog = newDialog(activity, R.layout.dialog_notification_access);
                dialog.findViewById(R.id.ok).setOnClickListener(new OpenNotificationSettingsListener(activity, dialog));
                // Unchecking runs this listener again with isChecked false, which stores false
                // (or, for notificationSwitch, stops the service) and opens no dialog.
                dialog.findViewById(R.id.cancel).setOnClickListener(v -> {
                    dialog.dismiss();
                    button.setChecked(false);
                });
                dialog.show();
            }
            // notificationSwitch is stored and applied by updateNotificationAccess, which also
            // starts or stops the service, so it skips the store by tag below. This runs even
            // while the access dialog is open, so the switch is stored as on before access is
            // granted.
            if (button == notificationSwitch) {
                updateNotificationAccess();
                return;
            }
            // The tag set in bindSwitch is the key; for example, callSwitch stores under
            // "CallFlash".
            FlashSettings.putBoolean(activity, (String) button.getTag(), isChecked);
            // Turning calls on stores true first, then offers the try dialog if READ_PHONE_STATE
            // is held, or else requests it. The answer continues in onRequestPermissionsResult,
            // and during a reset neither happens.
            if (button == callSwitch && isChecked && !resetInProgress) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    showTryDialog();
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
                }
            }
        }
    };

    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only the user's moves are stored: positions set from stored values round delays to 50 ms.
            if (!fromUser) {
                return;
            }
            // Position maps to delay as 1500 - 50 * progress, so position 6 stores 1200 ms.
            // breakFlag picks the stop-break key or the continuity key.
            if (seekBar == timeOffSeekBar) {
                int delay = 1500 - 50 * progress;
                FlashSettings.putInt(FlashAlertActivity.this,
                        breakFlag ? "TimeDelayFlashStopBreak" : "TimeOffFlashContinuity", delay);
                timeOffText.setText("" + delay);
            } else {
                // The blink count is the position itself, so position 3 stores a count of 3.
                FlashSettings.putInt(FlashAlertActivity.this,
                        breakFlag ? "CountBlinkFlashStopBreak" : "CountBlinkFlashContinuity", progress);
                blinkCountText.setText("" + progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_alert);
        appContext = getApplicationContext();
        // Loaded into the static list on each onCreate, replacing the list from any earlier one.
        selectedApps = FlashSettings.getSelectedApps(this);
        flashBlinker = new FlashBlinker(this);
        isServerRunning = FlashSettings.isServiceAllowed(this);

        scrollView = findViewById(R.id.scrollView);
        // Defaults apply only to keys never stored: calls and the three ring modes start on, and
        // SMS, notifications, screen-on and screen-lock start off.
        callSwitch = bindSwitch(R.id.callSwitch, "CallFlash", true);
        smsSwitch = bindSwitch(R.id.smsSwitch, "SmsFlash", false);
        notificationSwitch = bindSwitch(R.id.notificationSwitch, "NotificationFlash", false);
        ringModeSwitch = bindSwitch(R.id.ringModeSwitch, "RingMode", true);
        vibrateModeSwitch = bindSwitch(R.id.vibrateModeSwitch, "VibrateMode", true);
        silentModeSwitch = bindSwitch(R.id.silentModeSwitch, "SilentMode", true);
        screenOnSwitch = bindSwitch(R.id.screenOnSwitch, "ScreenOn", false);
        screenLockSwitch = bindSwitch(R.id.screenLockSwitch, "ScreenLock", false);
        testButton = findViewById(R.id.testButton);
        listAppButton = findViewById(R.id.listAppButton);
        resetButton = findViewById(R.id.resetButton);
        advancedToggle = findViewById(R.id.advancedToggle);
        stopBreakLayout = findViewById(R.id.stopBreakLayout);
        advancedBannerContainer = findViewById(R.id.advancedBannerContainer);
        timeOffSeekBar = findViewById(R.id.timeOffSeekBar);
        blinkCountSeekBar = findViewById(R.id.blinkCountSeekBar);
        timeOffText = findViewById(R.id.timeOffText);
        blinkCountText = findViewById(R.id.blinkCountText);
        blinkTypeText = findViewById(R.id.blinkTypeText);
        flashManagerText = findViewById(R.id.flashManagerText);
        batteryLevelText = findViewById(R.id.batteryLevelText);
        nativeContainerA = findViewById(R.id.nativeContainerA);
        nativeContainerB = findViewById(R.id.nativeContainerB);
        fanNativeLayoutA = findViewById(R.id.fanNativeLayoutA);
        fanNativeLayoutB = findViewById(R.id.fanNativeLayoutB);

        // Type 1 is stop-break; any other stored value counts as continuity.
        breakFlag = FlashSettings.getInt(this, "TypeBlinkFlash", 0) == 1;
        // Both seek bars show the stored type's values: the stop-break delay and count, or the
        // continuity ones.
        int delay = breakFlag ? FlashSettings.getTimeDelayFlashStopBreak(this) : FlashSettings.getTimeOffFlashContinuity(this);
        int count = breakFlag ? FlashSettings.getBreakInterval(this) : FlashSettings.getContinuityInterval(this);
        blinkTypeText.setText(breakFlag ? R.string.content_check_type_flash_stopBreak : R.string.content_check_type_flash_continuity);
        // Example: a stored 1200 ms gives position (1500 - 1200) / 50 = 6. These positions are set
        // before the listeners are attached below, and seekBarListener ignores changes that are
        // not from the user anyway.
        timeOffSeekBar.setProgress((1500 - delay) / 50);
        timeOffText.setText("" + delay);
        blinkCountSeekBar.setProgress(count);
        blinkCountText.setText("" + count);
        // The stop-break options show only for stop-break; the type dialog updates this again when
        // it closes.
        stopBreakLayout.setVisibility(breakFlag ? View.VISIBLE : View.GONE);
        int flashOption = flashOptionId();
        // The label follows the same radio id the flash dialog preselects, so both agree on the
        // stored camera option.
        flashManagerText.setText(flashOption == R.id.both ? R.string.content_check_both_flash
                : flashOption == R.id.front ? R.string.content_check_front_flash : R.string.content_check_rear_flash);
        // Stored as a bare number and shown with a percent sign; 5 when unset.
        batteryLevelText.setText(FlashSettings.getInt(this, "BatteryLevel", 5) + "%");

        timeOffSeekBar.setOnSeekBarChangeListener(seekBarListener);
        blinkCountSeekBar.setOnSeekBarChangeListener(seekBarListener);
        testButton.setOnClickListener(new ActionClickListener(this));
        listAppButton.setOnClickListener(new OpenListAppListener(this));
        findViewById(R.id.feedbackButton).setOnClickListener(new SuggestionClickListener(this));
        findViewById(R.id.guideButton).setOnClickListener(new OpenGuideClickListener(this));
        findViewById(R.id.flashLightButton).setOnClickListener(v -> startActivity(new Intent(this, FlashLightActivity.class)));
        findViewById(R.id.textScrollButton).setOnClickListener(v -> startActivity(new Intent(this, TextScrollSettingActivity.class)));
        findViewById(R.id.textToSpeakButton).setOnClickListener(v -> startActivity(new Intent(this, TextToSpeakActivity.class)));
        // The delay guide button opens the guide too, and is handed to the advanced toggle's
        // listener together with the advanced layout, its banner container, its label and the hide
        // and show texts.
        Button guideDelayButton = findViewById(R.id.guideDelayButton);
        guideDelayButton.setOnClickListener(new OpenGuideClickListener(this));
        advancedToggle.setOnClickListener(new ToggleViewClickListener(this, guideDelayButton,
                findViewById(R.id.advancedLayout), advancedBannerContainer,
                findViewById(R.id.advancedText),
                getString(R.string.main_advanced_hide), getString(R.string.main_advanced_show)));
        blinkTypeText.setOnClickListener(v -> showTypeDialog());
        flashManagerText.setOnClickListener(v -> showFlashDialog());
        batteryLevelText.setOnClickListener(v -> showBatteryDialog());
        resetButton.setOnClickListener(v -> showResetDialog());

        AdManager adManager = AdManager.getInstance(this);
        // Banner placement 2 fills the advanced section's container. Each interstitial's source
        // flag, placement and id are read from AdManager fields.
        adManager.showBanner(2, advancedBannerContainer, 0);
        loadInterstitial(adManager.interOnOffFacebook, adManager.interOnOffType, adManager.interOnOffId);
        loadInterstitial(adManager.interSelectBatteryFacebook, adManager.interSelectBatteryType, adManager.interSelectBatteryId);
        loadInterstitial(adManager.interSelectFlashFacebook, adManager.interSelectFlashType, adManager.interSelectFlashId);
        new FlashTask(this, this).start();

        // The guided tour runs once, on the first launch (the splash counts launches).
        if (FlashSettings.getNumberGoHome(this) == 1 && !FlashSettings.getBoolean(this, "TourShown", false)) {
            // Stored before the tour starts, so leaving mid-tour does not replay it on the next
            // launch.
            FlashSettings.putBoolean(this, "TourShown", true);
            // post queues the tour on the UI thread behind the pending layout, so the target views
            // have their positions when it runs.
            scrollView.post(new SequenceHost(this));
        }
    }

    /** Finds a switch, shows its stored state and stores each change under the key (kept as its tag). */
    public SwitchCompat bindSwitch(int id, String key, boolean defValue) {
        SwitchCompat view = findViewById(id);
        view.setTag(key);
        // Checked before the listener is attached, so loading the stored state stores nothing and
        // opens no dialog.
        view.setChecked(FlashSettings.getBoolean(this, key, defValue));
        view.setOnCheckedChangeListener(switchListener);
        return view;
    }

    /** The interstitials the dialogs show: FAN when the placement's flag is set, else AdMob. */
    public void loadInterstitial(boolean fan, int placement, String id) {
        AdManager adManager = AdManager.getInstance(this);
        if (fan) {
            adManager.loadFanInterstitial(placement, id);
        } else {
            adManager.loadAdmobInterstitial(placement, id);
        }
    }

    /** The flash dialog's radio id of the stored FlashManager: both (2), the front camera or the rear one. */
    public int flashOptionId() {
        int option = FlashSettings.getDefaultCameraOption(this);
        // Example: a stored 1 with front camera id 1 gives R.id.front. Any value that is neither 2
        // nor the front id, such as the rear camera's id, gives R.id.behind.
        return option == 2 ? R.id.both : option == FlashSettings.getFrontCameraId(this) ? R.id.front : R.id.behind;
    }

    /** Runs the stored flash pattern once. */
    public void startCallFlash() {
        flashBlinker.setActive(true);
    }

    /** Stores notificationSwitch and starts or stops the keep-alive service with it. */
    public void updateNotificationAccess() {
        boolean on = notificationSwitch.isChecked();
        FlashSettings.putBoolean(this, "NotificationFlash", on);
        if (on) {
            RestarterService.Companion.start(this);
        } else {
            RestarterService.Companion.stop(this);
        }
    }

    /**
     * Only notification access counts here; READ_PHONE_STATE is checked separately when the call
     * switch turns on.
     */
    public boolean hasRequiredPermissions() {
        return FlashSettings.isAccessGranted(this);
    }

    /**
     * Shown once the call switch is on and READ_PHONE_STATE is held. Each of its four buttons gets
     * a listener that is given this activity and the dialog.
     */
    public void showTryDialog() {
        Dialog dialog = newDialog(this, R.layout.dialog_try_call_flash);
        dialog.findViewById(R.id.tryFlash).setOnClickListener(new FlashAlertCallClickListener(this, dialog));
        dialog.findViewById(R.id.fakeCall).setOnClickListener(new FakeCallClickListener(this, dialog));
        dialog.findViewById(R.id.guide).setOnClickListener(new GuideDismissClickListener(this, dialog));
        dialog.findViewById(R.id.close).setOnClickListener(new ListItemClickListener(this, dialog));
        dialog.show();
    }

    public void showTypeDialog() {
        // Reset on each opening, so until the radio group changes, the field reads as no pick.
        breakType = -1;
        Dialog dialog = newDialog(this, R.layout.dialog_type_flash);
        RadioGroup group = dialog.findViewById(R.id.typeGroup);
        // Preselects the stored type. The check happens before the listener is set, so it does not
        // count as a pick.
        group.check(breakFlag ? R.id.stopBreak : R.id.continuity);
        group.setOnCheckedChangeListener(new FlashModeChangeListener(this));
        dialog.findViewById(R.id.ok).setOnClickListener(new BreakTypeConfirmListener(this, dialog));
        // Closing the dialog in any way re-syncs the stop-break options with breakFlag.
        dialog.setOnDismissListener(d -> stopBreakLayout.setVisibility(breakFlag ? View.VISIBLE : View.GONE));
        dialog.show();
    }

    public void showFlashDialog() {
        // Reset to -111 on each opening. The preselection below runs before the listener is set,
        // so it leaves the field at no pick.
        cameraOption = -111;
        Dialog dialog = newDialog(this, R.layout.dialog_flash_manager);
        RadioGroup group = dialog.findViewById(R.id.flashGroup);
        group.check(flashOptionId());
        group.setOnCheckedChangeListener(new CameraSelectListener(this));
        dialog.findViewById(R.id.ok).setOnClickListener(new FlashOptionListener(this, dialog));
        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissAfterVerifyListener(this, dialog));
        dialog.show();
    }

    public void showBatteryDialog() {
        Dialog dialog = newDialog(this, R.layout.dialog_battery_level);
        RadioGroup group = dialog.findViewById(R.id.batteryGroup);
        // Buttons are built here with the level as their id, so 5% gets id 5 and checking by the
        // stored level selects it. A stored level outside BATTERY_LEVELS leaves no button checked.
        for (int level : BATTERY_LEVELS) {
            RadioButton button = new RadioButton(this);
            button.setId(level);
            button.setText(level + "%");
            group.addView(button);
        }
        group.check(FlashSettings.getInt(this, "BatteryLevel", 5));
        // Each change is stored and shown at once, before Save is tapped, and marks
        // batteryLevelChanged.
        group.setOnCheckedChangeListener((radioGroup, level) -> {
            FlashSettings.putInt(this, "BatteryLevel", level);
            batteryLevelText.setText(level + "%");
            batteryLevelChanged = true;
        });
        dialog.findViewById(R.id.save).setOnClickListener(new DismissAfterSaveListener(this, dialog));
        dialog.show();
    }

    public void showResetDialog() {
        Dialog dialog = newDialog(this, R.layout.dialog_reset);
        dialog.findViewById(R.id.ok).setOnClickListener(new ResetSettingsListener(this, dialog));
        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(dialog));
        dialog.setOnDismissListener(d -> resetInProgress = false);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass.
        if (requestCode != REQUEST_PHONE_STATE) {
            return;
        }
        // An empty result means the request was interrupted, which is treated the same as a
        // refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showTryDialog();
            return;
        }
        // Unchecking runs switchListener, which stores CallFlash as false and opens nothing.
        callSwitch.setChecked(false);
        // Refused with no rationale to show: refused for good, only the app's settings can grant it.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            Dialog dialog = newDialog(this, R.layout.dialog_permission);
            dialog.findViewById(R.id.ok).setOnClickListener(new OpenAppSettingsListener(this, dialog));
            dialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(dialog));
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app's settings (OpenAppSettingsListener): callSwitch shows whether the permission is held now.
        if (requestCode == 2904) {
            callSwitch.setChecked(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // OpenListAppListener disables the button while the app list opens.
        listAppButton.setClickable(true);
        // Back from the notification-access settings (OpenNotificationSettingsListener): apply the switch now.
        if (isServerRunning) {
            isServerRunning = false;
            updateNotificationAccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including a configuration change that recreates the screen.
        AdManager.getInstance(this).destroyAll();
    }

    /** Opens the suggestion dialog; its Send is FeedbackClickListener. */
    public static class SuggestionClickListener implements View.OnClickListener {
        public Context context;

        public SuggestionClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            Dialog dialog = newDialog(context, R.layout.dialog_suggestion);
            EditText editText = dialog.findViewById(R.id.suggestionText);
            dialog.findViewById(R.id.send).setOnClickListener(new FeedbackClickListener(this, editText, dialog));
            dialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(dialog));
            dialog.show();
        }
    }

    /** Runs the guided tour once the screen is laid out: the call switch, the test button, the advanced toggle. */
    public static class SequenceHost implements Runnable {
        public FlashAlertActivity activity;

        public SequenceHost(FlashAlertActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // All three steps share one 400 ms decelerating effect.
            AnimationStep.Effect effect = new AnimationStep.Effect(400, new DecelerateInterpolator());
            // The sequence is stored in the activity's tour field before it starts, and its steps
            // run in list order.
            activity.tour = new AnimationSequence(new AnimationStartListener(this), Arrays.asList(
                    new AnimationStep(activity.callSwitch, activity.getString(R.string.main_tour_call), effect),
                    new AnimationStep(activity.testButton, activity.getString(R.string.main_tour_test), effect),
                    new AnimationStep(activity.advancedToggle, activity.getString(R.string.main_tour_advanced), effect)),
                    new AnimationController(activity));
            activity.tour.start();
        }

        /** The tour's listener: ValueAnimatorListener raises the activity's animationStarted through it. */
        public static class AnimationStartListener {
            public SequenceHost host;

            public AnimationStartListener(SequenceHost host) {
                this.host = host;
            }
        }
    }
}
