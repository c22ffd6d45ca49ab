/*
 * Robolectric tests of when the app flashes the camera torch for calls, SMS and other apps'
 * notifications. setUp gives the device one camera with a flash, a battery at 50 percent, a
 * default SMS app and one selected app, and turns SMS flashing on. Notifications are posted
 * straight to the service's onNotificationPosted and judged by its flash blinker. Calls go through
 * a phone-state broadcast to CallReceiver, whose static blinker is cleared before each test. Each
 * test changes one stored switch or device state and checks that the flash follows.
 */
package com.welravio.oncallsmsforall.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.flash.alerts.util.FlashSettings;
import app.flash.core.sms.DefaultSmsHelper;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private Application app;
    private NotificationService service;
    private CameraManager cameraManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Camera id 0 is the one whose torch mode the call test reads back.
        shadowOf(cameraManager).addCamera("0", flash);
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50);
        new DefaultSmsHelper(app).setDefaultSmsPackage("com.example.sms");
        FlashSettings.putSelectedApps(app, Collections.singletonList("com.example.chat"));
        FlashSettings.putBoolean(app, "SmsFlash", true);
        // Cleared so a blinker left in the static field by an earlier test is not reused.
        CallReceiver.flashBlinker = null;
        service = Robolectric.setupService(NotificationService.class);
    }

    private boolean flashesFor(String packageName, String category) {
        // Deactivated first so the result reflects only this notification, not an earlier one
        // still blinking.
        service.flashBlinker.setActive(false);
        Notification notification = new Notification.Builder(app, "test").setCategory(category).build();
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null,
                0, 0, 0, notification, Process.myUserHandle(), 0));
        return service.flashBlinker.isActive();
    }

    private void phoneState(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state));
        // Idling the main looper delivers the broadcast to the receiver before the caller checks
        // the blinker.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ringingCallFlashesWithCallSwitchOnAndAnsweringStopsIt() {
        FlashSettings.putBoolean(app, "CallFlash", false);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // With the call switch off, a ring still creates the static blinker but leaves it
        // inactive.
        assertFalse(CallReceiver.flashBlinker.isActive());

        FlashSettings.putBoolean(app, "CallFlash", true);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertTrue(CallReceiver.flashBlinker.isActive());
        // The blinker drives the torch of camera 0.
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        // Answering the call turns both the blinker and the torch off.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertFalse(CallReceiver.flashBlinker.isActive());
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        // the call flashes through the receiver alone, not again through its notification
        assertFalse(flashesFor("com.example.dialer", Notification.CATEGORY_CALL));
    }

    @Test
    public void smsFlashesOnlyFromTheDefaultSmsAppWithSmsSwitchOn() {
        FlashSettings.putBoolean(app, "SmsFlash", false);
        assertFalse(flashesFor("com.example.sms", null));
        FlashSettings.putBoolean(app, "SmsFlash", true);
        // Both conditions are needed: the SMS switch on and the sender being the default SMS app.
        assertFalse(flashesFor("com.example.other", null));
        assertTrue(flashesFor("com.example.sms", null));
    }

    @Test
    public void selectedAppFlashesOnlyWithNotificationSwitchOn() {
        // NotificationFlash has not been stored yet and reads as off.
        assertFalse(flashesFor("com.example.chat", null));
        FlashSettings.putBoolean(app, "NotificationFlash", true);
        assertFalse(flashesFor("com.example.other", null));
        assertTrue(flashesFor("com.example.chat", null));
    }

    @Test
    public void noFlashWhileTheRingerModeSwitchIsOff() {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        FlashSettings.putBoolean(app, "SilentMode", false);
        // A silent ringer with SilentMode off blocks the flash.
        assertFalse(flashesFor("com.example.sms", null));
        FlashSettings.putBoolean(app, "SilentMode", true);
        FlashSettings.putBoolean(app, "RingMode", false);
        // With SilentMode on, a silent ringer flashes even though RingMode is off.
        assertTrue(flashesFor("com.example.sms", null));
    }

    @Test
    public void noFlashBelowTheStoredBatteryLevel() {
        FlashSettings.putInt(app, "BatteryLevel", 60);
        // A stored level of 60 is above the 50 percent set in setUp, so nothing flashes.
        assertFalse(flashesFor("com.example.sms", null));
    }

    @Test
    public void eachScreenLimitStopsAFlashThatWouldOtherwiseRun() {
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(power).setIsInteractive(true);
        shadowOf(keyguard).setKeyguardLocked(true);
        // With neither screen switch stored, an interactive, locked device still flashes.
        assertTrue(flashesFor("com.example.sms", null));

        FlashSettings.putBoolean(app, "ScreenOn", true);
        // ScreenOn blocks the flash while the screen is interactive.
        assertFalse(flashesFor("com.example.sms", null));
        shadowOf(power).setIsInteractive(false);
        assertTrue(flashesFor("com.example.sms", null));

        FlashSettings.putBoolean(app, "ScreenLock", true);
        // ScreenOn stays on, but the screen is no longer interactive, so here the block comes from
        // ScreenLock with the keyguard locked.
        assertFalse(flashesFor("com.example.sms", null));
        shadowOf(keyguard).setKeyguardLocked(false);
        assertTrue(flashesFor("com.example.sms", null));
    }
}
