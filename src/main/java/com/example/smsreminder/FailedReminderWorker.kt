/*
 * Builds one summary notification about reminder texts for upcoming appointments. doWork reads the
 * message log, the calendar events within the configured number of days ahead and the saved
 * language. It keeps the newest log entry per phone-and-start-time key, counts failed entries
 * against sent or pending ones and passes the chosen text to showNotification. Nothing is kept
 * between runs. The channel, importance and badge depend on whether anything failed.
 */
package com.example.smsreminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

class FailedReminderWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        val logs = SentMessageLog.loadToday(context)
        val prefs = context.getSharedPreferences("remindor", Context.MODE_PRIVATE)
        val lang = prefs.getString("app_language", "en") ?: "en"
        // Falls back to one day ahead when the preference was never written.
        val daysAhead = prefs.getInt("days_ahead", 1)
        val todayEvents = CalendarHelper.getEventsForDaysAhead(context, daysAhead)
        // The key joins phone and start time; phone P at start 1000 gives "P_1000". The log
        // grouping below must build the same string from phone and eventTime, or no entry will
        // match.
        val todayKeys = todayEvents.map { "${it.phone}_${it.startTimeMillis}" }.toSet()

        // Newest log entry per appointment, limited to appointments that are still scheduled
        val latestByKey = logs.groupBy { "${it.phone}_${it.eventTime}" }
            .mapValues { entries -> entries.value.maxByOrNull { log -> log.timestamp }!! }
            .filterKeys { key -> key in todayKeys }

        // With no matching entry no notification is posted. The !! above cannot fail, because
        // every group that groupBy produces is non-empty.
        if (latestByKey.isEmpty()) return Result.success()

        // An entry whose status is none of FAILED, SENT or PENDING counts toward neither total.
        val failedCount = latestByKey.values.count { entry ->
            entry.status == SmsStatus.FAILED
        }

        // PENDING counts as sent, so a message still in flight is reported as sent.
        val sentCount = latestByKey.values.count { entry ->
            entry.status == SmsStatus.SENT || entry.status == SmsStatus.PENDING
        }

        // Branch order decides the text. With 0 failed the success text wins even if sentCount is
        // also 0. The mixed text appears only when both counts are positive, as with 3 sent and 1
        // failed.
        val message = when {
            failedCount == 0 -> when (lang) {
                "bs" -> "Automatski poslano $sentCount podsjetnika."
                "hr", "cnj" -> "Automatski poslano $sentCount podsjetnika."
                "sr" -> "Automatski poslato $sentCount podsetnika."
                "sl" -> "Samodejno poslano $sentCount opomnikov."
                "mk" -> "Автоматски пратени $sentCount потсетници."
                else -> "Automatically sent $sentCount reminders."
            }
            sentCount == 0 -> when (lang) {
                "bs" -> "$failedCount podsjetnika nisu poslana — pošalji ponovo."
                "hr", "cnj" -> "$failedCount podsjetnika nisu poslana — pošalji ponovo."
                "sr" -> "$failedCount podsetnika nisu poslata — pošalji ponovo."
                "sl" -> "$failedCount opomnikov ni bilo poslanih — pošlji ponovo."
                "mk" -> "$failedCount потсетници не се пратени — прати повторно."
                else -> "$failedCount reminders not sent — send again."
            }
            else -> when (lang) {
                "bs" -> "Poslano $sentCount, nisu poslana $failedCount — pošalji ponovo."
                "hr", "cnj" -> "Poslano $sentCount, nisu poslana $failedCount — pošalji ponovo."
                "sr" -> "Poslato $sentCount, nisu poslata $failedCount — pošalji ponovo."
                "sl" -> "Poslano $sentCount, ni poslanih $failedCount — pošlji ponovo."
                "mk" -> "Пратени $sentCount, не пратени $failedCount — прати повторно."
                else -> "Sent $sentCount, failed $failedCount — send again."
            }
        }

        // One failed appointment is enough to use the high-importance failure channel.
        showNotification(message, failedCount > 0)
        return Result.success()
    }

    private fun showNotification(message: String, hasFailed: Boolean) {
        val channelId = if (hasFailed) "remindor_failed" else "remindor_channel"
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val importance = if (hasFailed) NotificationManager.IMPORTANCE_HIGH
        else NotificationManager.IMPORTANCE_DEFAULT
        // Creating a channel that already exists leaves its importance unchanged, so these
        // importance values apply only the first time each id is created.
        manager.createNotificationChannel(
            NotificationChannel(channelId,
                if (hasFailed) "RemindOr — neuspjela slanja" else "RemindOr obavijesti",
                importance)
        )
        val intent = Intent(context, MainActivity::class.java)
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every run reuse the same PendingIntent.
        val pi = PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("RemindOr")
            .setContentText(message)
            .setContentIntent(pi)
            .setAutoCancel(true)
            .setPriority(if (hasFailed) NotificationCompat.PRIORITY_HIGH
            else NotificationCompat.PRIORITY_DEFAULT)
        // Only routine summaries suppress the launcher badge and count. Failure summaries keep the
        // default badge.
        if (!hasFailed) builder.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE).setNumber(0)
        // The fixed id makes each run replace the previous summary instead of adding another
        // notification.
        manager.notify(99, builder.build())
    }
}
