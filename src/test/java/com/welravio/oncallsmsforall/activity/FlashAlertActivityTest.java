/*
 * Drives FlashAlertActivity through its dialogs, switches, permission and settings round trips,
 * and the torch test. Settings are seeded and checked through FlashSettings: each test writes its
 * starting values before start() builds a fresh, resumed activity, and a second start() shows what
 * was saved. open() clicks a view and returns the new dialog. idle() runs posted work on the main
 * looper, which matters wherever a step is posted or delayed. Across these tests the expected
 * seek-bar numbers fit delay = 1500 − 50 × progress.
 */
package com.welravio.oncallsmsforall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.flashalerts4.logiconcallsms.R;
import com.google.firebase.FirebaseApp;
import com.welravio.oncallsmsforall.service.NotificationService;
import com.welravio.oncallsmsforall.service.RestarterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

import app.ads.AdManager;
import app.flash.alerts.util.FlashSettings;

@RunWith(RobolectricTestRunner.class)
public class FlashAlertActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The AdManager singleton is cleared so counters from an earlier test cannot hold back
        // this one's interstitials.
        AdManager.instance = null;
        FirebaseApp.initializeApp(app);
    }

    private FlashAlertActivity start() {
        return Robolectric.buildActivity(FlashAlertActivity.class).setup().get();
    }

    /** Clicks the view and returns the dialog it opened. */
    private static Dialog open(View view) {
        // Comparing against the dialog shown before the click proves that the click opened a new
        // dialog rather than leaving the old one on top.
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(before, dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typeDialogOkStoresStopBreakAndSeekBarsFollowIt() {
        // The stop-break delay is seeded at 500 so that the bar is seen to move to it once that
        // type is picked.
        FlashSettings.putInt(app, "TimeDelayFlashStopBreak", 500);
        FlashAlertActivity activity = start();
        Dialog dialog = open(activity.blinkTypeText);
        // breakType is still -1 because nothing in the dialog is checked yet. OK with no pick
        // saves nothing, as the next test shows.
        assertEquals(-1, activity.breakType);

        ((RadioGroup) dialog.findViewById(R.id.typeGroup)).check(R.id.stopBreak);
        // The check on the group sets the pick before OK reads it. Idle then runs whatever OK
        // posted before the checks.
        dialog.findViewById(R.id.ok).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals(1, FlashSettings.getInt(app, "TypeBlinkFlash", 0));
        assertEquals(app.getString(R.string.content_check_type_flash_stopBreak), activity.blinkTypeText.getText().toString());
        // Progress 20 is 1500 − 50 × 20 = 500 ms, so the bar now shows the seeded stop-break
        // delay, and its extra controls appear.
        assertEquals(20, activity.timeOffSeekBar.getProgress());
        assertEquals("500", activity.timeOffText.getText().toString());
        assertEquals(View.VISIBLE, activity.stopBreakLayout.getVisibility());

        // moving the seek bars now sets the stop-break delay and count, not the continuity ones
        shadowOf(activity.timeOffSeekBar).getOnSeekBarChangeListener().onProgressChanged(activity.timeOffSeekBar, 26, true);
        // The listeners are called directly with fromUser true, as a drag would call them.
        // Progress 26 gives 1500 − 1300 = 200 ms, and the count bar's 5 is stored as the break
        // interval.
        shadowOf(activity.blinkCountSeekBar).getOnSeekBarChangeListener().onProgressChanged(activity.blinkCountSeekBar, 5, true);
        assertEquals(200, FlashSettings.getTimeDelayFlashStopBreak(app));
        assertEquals(5, FlashSettings.getBreakInterval(app));
        assertEquals("200", activity.timeOffText.getText().toString());
        // The continuity delay and interval keep their defaults, 350 and 3.
        assertEquals(350, FlashSettings.getTimeOffFlashContinuity(app));
        assertEquals(3, FlashSettings.getContinuityInterval(app));
    }

    @Test
    public void typeDialogOkWithoutPickSavesNothing() {
        FlashAlertActivity activity = start();
        Dialog dialog = open(activity.blinkTypeText);
        dialog.findViewById(R.id.ok).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertFalse(FlashSettings.prefs(app).contains("TypeBlinkFlash"));
        // Without a pick, TypeBlinkFlash is never written, not even as 0, and the stop-break
        // controls stay hidden.
        assertEquals(View.GONE, activity.stopBreakLayout.getVisibility());
    }

    @Test
    public void flashDialogOkStoresBothCameras() {
        // Both camera ids exist here, so a choice that uses the front camera can be saved. The
        // next test takes the front id away.
        FlashSettings.putInt(app, "IdCameraBack", 0);
        FlashSettings.putInt(app, "IdCameraFront", 1);
        FlashAlertActivity activity = start();
        Dialog dialog = open(activity.flashManagerText);
        ((RadioGroup) dialog.findViewById(R.id.flashGroup)).check(R.id.both);
        dialog.findViewById(R.id.ok).performClick();

        assertFalse(dialog.isShowing());
        // 2 is the stored option for both flashes, and the label matches it.
        assertEquals(2, FlashSettings.getDefaultCameraOption(app));
        assertEquals(app.getString(R.string.content_check_both_flash), activity.flashManagerText.getText().toString());
        // shown again on the next start
        assertEquals(app.getString(R.string.content_check_both_flash), start().flashManagerText.getText().toString());
    }

    @Test
    public void frontFlashWithoutFrontCameraSavesNothingAndSaysSo() {
        // Only the back camera id is seeded, so choosing the front flash has no camera to use.
        FlashSettings.putInt(app, "IdCameraBack", 0);
        FlashAlertActivity activity = start();
        Dialog dialog = open(activity.flashManagerText);
        ((RadioGroup) dialog.findViewById(R.id.flashGroup)).check(R.id.front);
        // OK closes the choice dialog and opens a second one about the missing front camera.
        // open() checks that it is new and showing.
        Dialog noFront = open(dialog.findViewById(R.id.ok));

        assertFalse(dialog.isShowing());
        // The FlashManager key is never written, and the label keeps the rear choice.
        assertFalse(FlashSettings.prefs(app).contains("FlashManager"));
        assertEquals(app.getString(R.string.content_check_rear_flash), activity.flashManagerText.getText().toString());
        noFront.findViewById(R.id.cancel).performClick();
        assertFalse(noFront.isShowing());
    }

    @Test
    public void flashDialogCancelClosesThroughTheInterstitialAndSavesNothing() {
        FlashAlertActivity activity = start();
        Dialog dialog = open(activity.flashManagerText);
        ((RadioGroup) dialog.findViewById(R.id.flashGroup)).check(R.id.both);
        // Cancel closes the dialog even with a choice checked, and FlashManager stays unwritten.
        dialog.findViewById(R.id.cancel).performClick();

        assertFalse(dialog.isShowing());
        assertFalse(FlashSettings.prefs(app).contains("FlashManager"));
    }

    @Test
    public void batteryPickIsStoredAndShownThenSaveCloses() {
        FlashAlertActivity activity = start();
        // 5% is what the label shows while BatteryLevel is unset.
        assertEquals("5%", activity.batteryLevelText.getText().toString());
        Dialog dialog = open(activity.batteryLevelText);
        ((RadioGroup) dialog.findViewById(R.id.batteryGroup)).check(20);

        // The test checks radio id 20 and expects 20 stored at once, before Save. The radio ids
        // therefore carry the percentage, and the label updates straight away.
        assertEquals(20, FlashSettings.getInt(app, "BatteryLevel", 5));
        assertEquals("20%", activity.batteryLevelText.getText().toString());
        assertTrue(activity.batteryLevelChanged);
        dialog.findViewById(R.id.save).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resetPutsDefaultsBackWithoutOpeningDialogs() {
        // Every value is seeded away from its default, so the reset visibly changes each one.
        FlashSettings.putBoolean(app, "CallFlash", false);
        FlashSettings.putBoolean(app, "SmsFlash", true);
        FlashSettings.putBoolean(app, "SilentMode", false);
        FlashSettings.putInt(app, "TypeBlinkFlash", 1);
        FlashSettings.putInt(app, "BatteryLevel", 30);
        FlashAlertActivity activity = start();
        assertEquals(View.VISIBLE, activity.stopBreakLayout.getVisibility());

        Dialog dialog = open(activity.resetButton);
        dialog.findViewById(R.id.ok).performClick();
        // The reset runs in steps. resetInProgress is set as soon as OK is pressed and clears only
        // after the looper idles.
        assertTrue(activity.resetInProgress);
        idle();

        assertFalse(dialog.isShowing());
        assertFalse(activity.resetInProgress);
        // The latest dialog is still the confirmation, and no permission was requested. Putting
        // the defaults back opened nothing else.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(FlashSettings.getBoolean(app, "CallFlash", false));
        assertFalse(FlashSettings.getBoolean(app, "SmsFlash", true));
        assertTrue(FlashSettings.getBoolean(app, "SilentMode", false));
        assertEquals(0, FlashSettings.getInt(app, "TypeBlinkFlash", 1));
        assertEquals(5, FlashSettings.getInt(app, "BatteryLevel", 0));
        assertEquals("5%", activity.batteryLevelText.getText().toString());
        // The defaults are: call on, SMS off, silent mode on, type 0 (continuity), battery 5%, and
        // bar 23, which is 1500 − 1150 = 350 ms.
        assertEquals(23, activity.timeOffSeekBar.getProgress());
        assertEquals(app.getString(R.string.content_check_type_flash_continuity), activity.blinkTypeText.getText().toString());
        assertEquals(View.GONE, activity.stopBreakLayout.getVisibility());
    }

    @Test
    public void testFlashTurnsTheTorchOnAndOff() throws Exception {
        CameraManager cameras = (CameraManager) app.getSystemService(android.content.Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        // A flash-capable, back-facing camera is registered as "0" and selected through
        // IdCameraBack and FlashManager 0.
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameras).addCamera("0", characteristics);
        FlashSettings.putInt(app, "IdCameraBack", 0);
        FlashSettings.putInt(app, "FlashManager", 0);
        FlashAlertActivity activity = start();

        activity.testButton.performClick();
        // Idle runs the first blink step, which turns the torch on. The expected on/off changes
        // follow 350 ms apart, the default continuity delay.
        idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // After about 3.7 s in all, the blinker has stopped by itself and left the torch off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(activity.flashBlinker.isActive());
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void switchesAreStoredAndShownAgain() {
        FlashAlertActivity activity = start();
        // By default, call flash is on and SMS flash is off.
        assertTrue(activity.callSwitch.isChecked());
        assertFalse(activity.smsSwitch.isChecked());
        activity.smsSwitch.performClick();
        activity.vibrateModeSwitch.performClick();
        activity.screenLockSwitch.performClick();

        assertTrue(FlashSettings.getBoolean(app, "SmsFlash", false));
        assertFalse(FlashSettings.getBoolean(app, "VibrateMode", true));
        // A new activity reads the switches back from FlashSettings. Ring mode on and screen-on
        // off are the defaults, untouched here.
        FlashAlertActivity again = start();
        assertTrue(again.smsSwitch.isChecked());
        assertFalse(again.vibrateModeSwitch.isChecked());
        assertTrue(again.screenLockSwitch.isChecked());
        assertTrue(again.ringModeSwitch.isChecked());
        assertFalse(again.screenOnSwitch.isChecked());
    }

    @Test
    public void phonePermissionRefusedForGoodLeadsToAppSettingsAndBack() {
        FlashSettings.putBoolean(app, "CallFlash", false);
        FlashAlertActivity activity = start();
        // CallFlash starts off, so this click turns it on. That needs READ_PHONE_STATE, which is
        // then requested.
        activity.callSwitch.performClick();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The result is fed in directly because no permission dialog appears under Robolectric. A
        // denial turns the switch and the stored value off, and shows a dialog whose OK leads to
        // the app's settings page.
        activity.onRequestPermissionsResult(FlashAlertActivity.REQUEST_PHONE_STATE,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(activity.callSwitch.isChecked());
        assertFalse(FlashSettings.getBoolean(app, "CallFlash", true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // granted in the settings: the switch reads it back and offers to try the flash
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Coming back from the settings page re-reads the permission. With it granted, the switch
        // turns on and a try-it dialog appears; its button starts the blinker.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(activity.callSwitch.isChecked());
        Dialog tryIt = ShadowDialog.getLatestDialog();
        assertTrue(tryIt.isShowing());
        tryIt.findViewById(R.id.tryFlash).performClick();
        assertFalse(tryIt.isShowing());
        assertTrue(activity.flashBlinker.isActive());
    }

    @Test
    public void notificationSwitchWithoutAccessAsksForItAndStartsTheKeepAliveOnTheWayBack() {
        // The controller is kept so that the same activity can be paused and resumed later.
        ActivityController<FlashAlertActivity> controller = Robolectric.buildActivity(FlashAlertActivity.class).setup();
        FlashAlertActivity activity = controller.get();
        activity.notificationSwitch.performClick();
        // The flag is stored as on even before notification access exists. OK then opens the
        // listener settings.
        assertTrue(FlashSettings.getBoolean(app, "NotificationFlash", false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());
        // isServiceAllowed is true after OK, yet no service is started while access is missing.
        assertTrue(FlashSettings.isServiceAllowed(app));
        assertNull(shadowOf(app).getNextStartedService());

        // access allowed in the settings, then back to the main screen
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationService.class.getName());
        // Writing the enabled_notification_listeners setting in package/class form grants access
        // as the framework reports it. Pause and resume then run the resume path, which starts
        // RestarterService.
        controller.pause().resume();
        assertEquals(RestarterService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(activity.isServerRunning);
    }

    @Test
    public void smsAndNotificationSwitchesAskForAccessAndCancelTurnsThemOff() {
        FlashAlertActivity activity = start();
        // The switches' tags are used as their FlashSettings keys.
        for (SwitchCompat button : new SwitchCompat[]{activity.smsSwitch, activity.notificationSwitch}) {
            Dialog dialog = open(button);
            // Turning a switch on stores true before its dialog is answered. Cancel then turns
            // both the switch and the stored value back off.
            assertTrue(FlashSettings.getBoolean(app, (String) button.getTag(), false));
            dialog.findViewById(R.id.cancel).performClick();
            assertFalse(dialog.isShowing());
            assertFalse(button.isChecked());
            assertFalse(FlashSettings.getBoolean(app, (String) button.getTag(), true));
        }
    }

    @Test
    public void feedbackNeedsTextThenMailsIt() {
        FlashAlertActivity activity = start();
        Dialog dialog = open(activity.findViewById(R.id.feedbackButton));
        // With empty text, Send keeps the dialog open and shows the
        // content_toast_texttospeechactivity toast.
        dialog.findViewById(R.id.send).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.content_toast_texttospeechactivity), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.suggestionText)).setText("More colours");
        // With text present, Send closes the dialog and starts a chooser that wraps a SENDTO mail
        // intent.
        dialog.findViewById(R.id.send).performClick();
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail body is the text, a blank line, then a bracketed trailer that starts with "1.0
        // | ".
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("More colours\n\n[ 1.0 | "));
    }

    @Test
    public void advancedToggleShowsAndHidesTheSection() throws Exception {
        // remote_config.json in the files folder supplies link_youtube. With it present, the guide
        // button inside the advanced section is shown.
        try (FileOutputStream out = new FileOutputStream(new java.io.File(app.getFilesDir(), "remote_config.json"))) {
            out.write("{\"link_youtube\": \"https://example.com/guide\"}".getBytes());
        }
        FlashAlertActivity activity = start();
        View section = activity.findViewById(R.id.advancedLayout);
        TextView label = activity.findViewById(R.id.advancedText);
        activity.advancedToggle.performClick();
        // A second of looper time lets the expand run and the scroll move. A scrollY above 0 shows
        // the section was scrolled into view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.guideDelayButton).getVisibility());
        assertEquals(app.getString(R.string.main_advanced_hide), label.getText().toString());
        assertTrue(activity.scrollView.getScrollY() > 0);

        // The second click hides the section and the guide button at once, with no idle needed,
        // and the label flips back.
        activity.advancedToggle.performClick();
        assertEquals(View.GONE, section.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.guideDelayButton).getVisibility());
        assertEquals(app.getString(R.string.main_advanced_show), label.getText().toString());
    }
}
