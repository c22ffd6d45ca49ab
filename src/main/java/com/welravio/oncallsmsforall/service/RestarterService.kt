/*
 * Keeps a foreground service running that restarts NotificationService and arms a wake-up alarm
 * for its own restart. start acts only when both FlashSettings checks pass: it stops this service
 * and NotificationService, then starts this one, in the foreground on Android O and later.
 * onCreate posts the foreground notification, stops and restarts NotificationService and schedules
 * a broadcast to RestarterReceiver in 1800 seconds; removing the app's task reschedules it for 5
 * seconds. The AlarmManager and PendingIntent live in the companion object, so all instances share
 * them and a new schedule cancels the previous one.
 */
package com.welravio.oncallsmsforall.service

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.welravio.oncallsmsforall.activity.GuideTurnOffNotificationActivity
import com.flashalerts4.logiconcallsms.R

import app.flash.alerts.util.FlashSettings

class RestarterService : Service() {

    companion object {
        /**
         * These belong to the process, not to one instance; scheduleAlarm fills both on first use
         * and reuses them, so its cancel targets the alarm set before.
         */
        var alarmManager: AlarmManager? = null
        var restartIntent: PendingIntent? = null

        /**
         * Restarts this service when both settings checks pass.
         *
         * @param ctx Any context from the application
         */
        fun start(ctx: Context) {
            if (FlashSettings.isServiceEnabled(ctx) && FlashSettings.isServiceAllowed(ctx)) {
                // Stopping first lets the following start create a fresh instance, so onCreate
                // reruns its notification, restart and alarm steps.
                stop(ctx)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val applicationContext = ctx.applicationContext
                    val intent = Intent(
                        ctx.applicationContext, RestarterService::class.java
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // After startForegroundService the service must call startForeground,
                        // which showForegroundNotification does from onCreate on these versions.
                        applicationContext.startForegroundService(intent)
                    } else {
                        applicationContext.startService(intent)
                    }
                } else {
                    ctx.applicationContext.startService(
                        Intent(
                            ctx.applicationContext, RestarterService::class.java
                        )
                    )
                }

            }
        }

        /**
         * Stops this service and the notification service, ignoring any failure.
         *
         * @param ctx Any context from the application
         */
        fun stop(ctx: Context) {
            try {
                ctx.stopService(Intent(ctx, RestarterService::class.java))
                ctx.stopService(Intent(ctx, NotificationService::class.java))
            } catch (e: Exception) {

            }
        }
    }

    fun scheduleAlarm(seconds: Int) {
        // Cancels any alarm still armed with the shared PendingIntent, so at most one restart
        // alarm is pending.
        alarmManager?.let {
            restartIntent?.let { pIntent -> alarmManager?.cancel(pIntent) }
        }
        if (alarmManager == null)
            alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (restartIntent == null)
            restartIntent = PendingIntent.getBroadcast(
                this, 0, Intent(this, RestarterReceiver::class.java), 0
            )


        restartIntent?.let {
            // The delay is in milliseconds of elapsed realtime, which counts deep sleep, and the
            // alarm wakes the device: onCreate's 1800 gives 1,800,000 ms (30 minutes),
            // onTaskRemoved's 5 gives 5,000 ms.
            alarmManager?.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + seconds * 1000,
                it
            )
        }
    }

    @Suppress("DEPRECATION")
    fun showForegroundNotification() {
        // Below Android O nothing is posted and startForeground is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    "channel_com.welravio.oncallsmsforall",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW
                )

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)

            val pendingIntent = PendingIntent.getActivity(
                this, 0,
                Intent(this, GuideTurnOffNotificationActivity::class.java), 0
            )
            val remoteViews =
                RemoteViews(
                    packageName,
                    R.layout.layout_custom_notification
                )

            // This channel id must equal the one created above, or the notification has no channel
            // on O and later.
            val notificationBuilder = NotificationCompat.Builder(this, "channel_com.welravio.oncallsmsforall")

            notificationBuilder.setSmallIcon(R.drawable.ic_small_notification)
                .setContentTitle(getString(R.string.app_name))
                .setCustomContentView(remoteViews)
                .setAutoCancel(true)
                .setOngoing(true)
                .setContentIntent(pendingIntent)
            val notificationBuilt = notificationBuilder.build()

            startForeground(1, notificationBuilt)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        showForegroundNotification()
        try {
            // Any running NotificationService is stopped first, so the start that follows creates
            // it anew.
            stopService(Intent(this, NotificationService::class.java))
        } catch (e: Exception) {
            // do nothing
        }
        startService(Intent(this, NotificationService::class.java))
        scheduleAlarm(1800)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand with a null intent.
        return START_STICKY
    }


    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        scheduleAlarm(5)
    }

}
