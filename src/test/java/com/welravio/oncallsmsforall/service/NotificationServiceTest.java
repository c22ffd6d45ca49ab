package com.welravio.oncallsmsforall.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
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
        shadowOf(cameraManager).addCamera("0", flash);
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50);
        new DefaultSmsHelper(app).setDefaultSmsPackage("com.example.sms");
        FlashSettings.putSelectedApps(app, Collections.singletonList("com.example.chat"));
        service = Robolectric.setupService(NotificationService.class);
    }

    private boolean flashesFor(String packageName, String category) {
        Notification notification = new Notification.Builder(app, "test").setCategory(category).build();
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null,
                0, 0, 0, notification, Process.myUserHandle(), 0));
        return service.flashBlinker.isActive();
    }

    @Test
    public void callNotificationRunsTheStoredPatternOnceOnTheTorchWithCallSwitchOn() {
        FlashSettings.putBoolean(app, "CallFlash", false);
        assertFalse(flashesFor("com.example.dialer", Notification.CATEGORY_CALL));
        FlashSettings.putBoolean(app, "CallFlash", true);
        assertTrue(flashesFor("com.example.dialer", Notification.CATEGORY_CALL));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        // continuity by default: 3 cycles of 350 ms, then the run ends with the torch off
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * 2 * 350 + 50));
        assertFalse(service.flashBlinker.isActive());
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    }

    @Test
    public void smsFlashesOnlyFromTheDefaultSmsAppWithSmsSwitchOn() {
        assertFalse(flashesFor("com.example.sms", null));
        FlashSettings.putBoolean(app, "SmsFlash", true);
        assertFalse(flashesFor("com.example.other", null));
        assertTrue(flashesFor("com.example.sms", null));
    }

    @Test
    public void selectedAppFlashesOnlyWithNotificationSwitchOn() {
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
        assertFalse(flashesFor("com.example.dialer", Notification.CATEGORY_CALL));
        FlashSettings.putBoolean(app, "SilentMode", true);
        FlashSettings.putBoolean(app, "RingMode", false);
        assertTrue(flashesFor("com.example.dialer", Notification.CATEGORY_CALL));
    }

    @Test
    public void noFlashBelowTheStoredBatteryLevel() {
        FlashSettings.putInt(app, "BatteryLevel", 60);
        assertFalse(flashesFor("com.example.dialer", Notification.CATEGORY_CALL));
    }
}
