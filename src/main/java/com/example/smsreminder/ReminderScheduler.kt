/*
 * Keeps one daily reminder alarm aimed at ReminderReceiver, firing at the hour and minute stored
 * in the "remindor" preferences. schedule reads the enabled flag and the time. If reminders are
 * off it cancels the alarm; otherwise it works out the next occurrence and registers it. It uses
 * exact or inexact delivery depending on the OS level and the exact-alarm permission. Both methods
 * build the same broadcast PendingIntent, so a new schedule replaces the earlier alarm and cancel
 * finds it. The alarm fires only once, so schedule must be called again after each firing.
 */
package com.example.smsreminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Calendar

/**
 * Raspoređuje dnevni AlarmManager alarm za podsjetnik.
 *
 * Alarm se uvijek usmjerava na ReminderReceiver.
 */
object ReminderScheduler {

    /**
     * Shared by schedule and cancel, because the PendingIntent is matched by this code together
     * with the intent's target; if the two values differ, cancel would miss the alarm.
     */
    private const val ALARM_REQUEST_CODE = 2001

    fun schedule(context: Context) {
        val prefs = context.getSharedPreferences("remindor", Context.MODE_PRIVATE)
        val enabled = prefs.getBoolean("reminder_enabled", false)
        val hour    = prefs.getInt("reminder_hour", 18)
        // These defaults apply when the keys were never written: reminders off, time 18:00.
        val minute  = prefs.getInt("reminder_minute", 0)

        if (!enabled) {
            cancel(context)
            return
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Uvijek ReminderReceiver
        val intent = Intent(context, ReminderReceiver::class.java)

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            ALARM_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Izračunaj prvo sljedeće aktiviranje
        val now = Calendar.getInstance()
        // Example: at 19:30 with a stored 18:00, today's 18:00 is before now, so the target moves
        // to 18:00 tomorrow; at 17:00 it stays at 18:00 today.
        val target = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            if (before(now)) add(Calendar.DAY_OF_MONTH, 1)
        }

        // Koristi setExactAndAllowWhileIdle ako je dozvola već data,
        // inače odmah fallback na setAndAllowWhileIdle (bez crash-a)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    target.timeInMillis,
                    pendingIntent
                )
            } else {
                // Nema dozvole za "Alarmi i podsjetnici" → koristi inexact alarm
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    target.timeInMillis,
                    pendingIntent
                )
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                target.timeInMillis,
                pendingIntent
            )
        }
    }

    fun cancel(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, ReminderReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context, ALARM_REQUEST_CODE, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(pendingIntent)
    }
}
