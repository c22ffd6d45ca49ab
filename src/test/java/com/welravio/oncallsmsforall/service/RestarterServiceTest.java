/*
 * Robolectric tests of RestarterService, a foreground service that starts NotificationService, and
 * of RestarterReceiver, which restarts it. They check that the main screen's notification switch
 * starts or stops the service. They also check that the service posts its custom notification,
 * starts NotificationService and schedules an alarm aimed at the receiver. Finally, they check
 * that the receiver restarts the service only when both stored flags are on. Started and stopped
 * services are read from the shadow application's queues, one entry per getNext call, so an empty
 * queue gives null.
 */
package com.welravio.oncallsmsforall.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.flashalerts4.logiconcallsms.R;
import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import com.welravio.oncallsmsforall.activity.GuideTurnOffNotificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.flash.alerts.util.FlashSettings;
import app.flash.core.utils.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class RestarterServiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the companion keeps these across instances; drop the ones of an earlier test's app
        RestarterService.Companion.setAlarmManager(null);
        RestarterService.Companion.setRestartIntent(null);
    }

    @Test
    public void mainScreenStartsTheServiceWithNotificationFlashAndStopsItWithout() {
        // Lists this app's NotificationService as an enabled notification listener in secure
        // settings.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationService.class.getName());
        FlashSettings.putBoolean(app, "IsServerRunning", true);
        AppInitializer.init(app);
        FlashAlertActivity activity = Robolectric.setupActivity(FlashAlertActivity.class);
        // Drops services started while the activity was set up, so only the switch's effects are
        // read below.
        shadowOf(app).clearStartedServices();

        activity.notificationSwitch.setChecked(true);
        // Checking the switch stores NotificationFlash and starts the restarter service.
        assertTrue(FlashSettings.getBoolean(app, "NotificationFlash", false));
        assertEquals(RestarterService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        activity.notificationSwitch.setChecked(false);
        // Unchecking starts nothing and stops the restarter service.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(RestarterService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void serviceShowsItsNotificationStartsTheListenerAndSchedulesTheRestart() {
        RestarterService service = Robolectric.setupService(RestarterService.class);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.layout.layout_custom_notification, notification.contentView.getLayoutId());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GuideTurnOffNotificationActivity.class.getName(), opened.getComponent().getClassName());
        // The service itself starts the notification listener service.
        assertEquals(NotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm's PendingIntent targets RestarterReceiver, so the restart comes back through
        // the receiver tested below.
        assertEquals(RestarterReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void receiverRestartsTheServiceOnlyWhenSettingsAllowItWithNotificationFlashOn() {
        FlashSettings.putBoolean(app, "NotificationFlash", true);
        new RestarterReceiver().onReceive(app, new Intent());
        // IsServerRunning has not been stored and reads as off, so nothing starts.
        assertNull(shadowOf(app).getNextStartedService());

        FlashSettings.putBoolean(app, "IsServerRunning", true);
        FlashSettings.putBoolean(app, "NotificationFlash", false);
        new RestarterReceiver().onReceive(app, new Intent());
        // NotificationFlash off also blocks the restart.
        assertNull(shadowOf(app).getNextStartedService());

        FlashSettings.putBoolean(app, "NotificationFlash", true);
        new RestarterReceiver().onReceive(app, new Intent());
        // With both flags on, the receiver both stops and starts the service. Stops and starts are
        // kept in separate queues, so this does not show their order.
        assertEquals(RestarterService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(RestarterService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
