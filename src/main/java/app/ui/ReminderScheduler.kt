/*
 * Schedules daily reminder alarms and posts the notifications for them. scheduleReminders walks
 * reminderTimes, cancelling each slot's alarm and, when the "reminders" preference is on,
 * re-arming it at the next occurrence of that time. showReminder initialises AppContext itself,
 * then posts a meal or water notification; the water one carries an action that broadcasts kind
 * "add_water" to ReminderReceiver.
 */
package app.ui

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.compat.NotificationApi
import cloud.zenvito.paroso.MainActivity
import cloud.zenvito.paroso.R
import cloud.zenvito.paroso.ReminderReceiver
import java.util.Calendar

object ReminderScheduler {

    /**
     * Each entry holds hour, minute and the kind extra. Its index gives request code 100 plus
     * index, which keeps the five PendingIntents distinct, so reordering the entries moves alarms
     * between them.
     */
    val reminderTimes = listOf(
        Triple(9, 0, "meal"),
        Triple(11, 30, "water"),
        Triple(13, 30, "meal"),
        Triple(16, 0, "water"),
        Triple(20, 30, "meal")
    )

    // Java callers (ReminderReceiver, ReminderToggle) call both as statics.
    @JvmStatic
    fun scheduleReminders(ctx: Context) {
        val am = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        reminderTimes.forEachIndexed { i, (hour, min, kind) ->
            val requestCode = 100 + i
            val intent = Intent(ctx, ReminderReceiver::class.java).putExtra("kind", kind)
            val pi = PendingIntent.getBroadcast(
                ctx, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Cancelling first is how turning reminders off clears the alarms. deps is read here
            // without init, so AppContext.init must already have run in this process.
            am.cancel(pi)

            val enabled = AppContext.deps.prefs.value.getBoolean("reminders", false)
            if (enabled) {
                val cal = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, min)
                    set(Calendar.SECOND, 0)
                }
                // A time already past today moves to tomorrow: at 14:00 the 9:00 slot starts
                // tomorrow and the 16:00 slot starts today.
                if (cal.timeInMillis < System.currentTimeMillis()) {
                    cal.add(Calendar.DAY_OF_MONTH, 1)
                }
                // RTC does not wake the device, and inexact repeating lets delivery drift from the
                // set time.
                am.setInexactRepeating(
                    AlarmManager.RTC,
                    cal.timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    pi
                )
            }
        }
    }

    @JvmStatic
    fun showReminder(ctx: Context, kind: String) {
        // Needed before str, which reads AppContext's preferences to pick the language.
        AppContext.init(ctx)
        val nm = ctx.getSystemService(NotificationManager::class.java)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationApi.prepare()
            nm.createNotificationChannel(
                NotificationApi.createChannel(app.ui.str("reminders"))
            )
        }
        val openApp = PendingIntent.getActivity(
            ctx, 1, Intent(ctx, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        val nb = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            NotificationApi.newBuilder(ctx) else Notification.Builder(ctx))
            .setSmallIcon(R.drawable.ic_stat)
            .setAutoCancel(true)
            .setContentIntent(openApp)
        if (kind == "water") {
            val addIntent = PendingIntent.getBroadcast(
                ctx, 2,
                Intent(ctx, ReminderReceiver::class.java).putExtra("kind", "add_water"),
                PendingIntent.FLAG_IMMUTABLE
            )
            val action = Notification.Action.Builder(
                null, app.ui.str("add_glass"), addIntent
            ).build()
            nb.setContentTitle(app.ui.str("notif_water_title"))
                .setContentText(app.ui.str("notif_water_body"))
                .addAction(action)
        } else {
            nb.setContentTitle(app.ui.str("notif_meal_title"))
                .setContentText(app.ui.str("notif_meal_body"))
        }
        try {
            // Ids 1 and 2 let a meal and a water notification coexist; a later notification of the
            // same kind replaces the earlier one.
            nm.notify(if (kind == "water") 2 else 1, nb.build())
        } catch (_: Throwable) {
        }
    }
}
