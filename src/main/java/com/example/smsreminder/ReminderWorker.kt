/*
 * Runs one reminder pass. It reads the settings, fetches calendar events for the configured number
 * of days ahead, and then either sends SMS reminders itself or posts one notification asking the
 * user to review them. In auto-send mode, each event not yet logged today as auto-sent gets a
 * templated message, and every send result is logged as a SentRecord. A FailedReminderWorker is
 * then queued to run 90 seconds later. Both return paths call ReminderScheduler.schedule first, so
 * the daily alarm is set again for its next occurrence.
 */
package com.example.smsreminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

/**
 * Radi u pozadini i provjerava kalendar.
 * Uz auto_send = true automatski šalje poruke,
 * inače samo šalje obavijest korisniku za ručno slanje.
 */
class ReminderWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val prefs = context.getSharedPreferences("remindor", Context.MODE_PRIVATE)
        val autoSend    = prefs.getBoolean("auto_send", false)
        // days_ahead defaults to 1. The language defaults to "en", and a stored null language also
        // falls back to "en".
        val daysAhead   = prefs.getInt("days_ahead", 1)
        val language    = prefs.getString("app_language", "en") ?: "en"

        val events = CalendarHelper.getEventsForDaysAhead(context, daysAhead)
        // With no events there is nothing to send, but the next check is still scheduled.
        if (events.isEmpty()) {
            ReminderScheduler.schedule(context)
            return Result.success()
        }

        if (autoSend) {
            // ── AUTO-SEND (auto_send = true) ──
            val defaultMessages = mapOf(
                "hr"  to "Poštovani/a, podsjećamo Vas na termin {dan_ime}, {datum} u {vrijeme}. Molimo Vas da nas na vrijeme obavijestite u slučaju otkazivanja. Hvala! — RemindOr",
                "bs"  to "Poštovani/a, podsjećamo Vas na termin {dan_ime}, {datum} u {vrijeme}. Molimo Vas da nas na vrijeme obavijestite u slučaju otkazivanja. Hvala! — RemindOr",
                "sr"  to "Poštovani/a, podsećamo Vas na termin {dan_ime}, {datum} u {vreme}. Molimo Vas da nas na vreme obavestite u slučaju otkazivanja. Hvala! — RemindOr",
                "sl"  to "Spoštovani/a, opominjamo vas na termin {dan_ime}, {datum} ob {čas}. Prosimo, da nas pravočasno obvestite v primeru odpovedi. Hvala! — RemindOr",
                "mk"  to "Почитуван/а, Ве потсетуваме на терминот {ден_име}, {датум} во {време}. При откажување, ве молиме навреме да ни јавите. Благодариме! — RemindOr",
                "cnj" to "Poštovani/a, podsjećamo Vas na termin {dan_ime}, {datum} u {vrijeme}. Molimo Vas da nas na vrijeme obavijestite u slučaju otkazivanja. Hvala! — RemindOr",
                "en"  to "Dear client, this is a reminder for your appointment on {day_name}, {date} at {time}. Please notify us in advance if you need to cancel. Thank you! — RemindOr"
            )
            // Only today's records with autoSent set and a positive eventTime count, whether or
            // not they succeeded, so an event whose auto-send failed earlier today is not sent
            // again by this pass.
            val sentToday = SentMessageLog.loadToday(context)
            // Ključ je eventTime+title
            // Provjeri samo auto-poslane poruke
            val autoSentKeys = sentToday
                .filter { it.autoSent && it.eventTime > 0 }
                .map { "${it.eventTime}_${it.title}" }
                .toSet()

            events.forEach { event ->
                val eventKey = "${event.startTimeMillis}_${event.title}"
                // Example: an event with startTimeMillis 5000 titled Cut gives the key "5000_Cut";
                // if that key is in autoSentKeys, the event is skipped.
                if (eventKey !in autoSentKeys) {
                    // A user template saved under message_<language> wins; otherwise the built-in
                    // text for that language is used, or the English text for an unknown code.
                    // Example: for "de" the key read is "message_de", with the "en" default as
                    // fallback.
                    val defaultTemplate = defaultMessages[language] ?: defaultMessages["en"]!!
                    val template = prefs.getString("message_$language", defaultTemplate) ?: defaultTemplate
                    val message = MessageFormatter.format(template, event.startTimeMillis, language)
                    // Each returned result becomes its own log record, with the result's id and
                    // phone number. Its status is PENDING on success and FAILED otherwise, so one
                    // event can produce several records.
                    val smsResults = SmsHelper.sendSmsDetailed(context, event.phone, message)
                    smsResults.forEach { result ->
                        SentMessageLog.save(
                            context,
                            SentRecord(
                                id         = result.id,
                                title      = event.title,
                                phone      = result.phoneNumber,
                                timestamp  = System.currentTimeMillis(),
                                eventTime  = event.startTimeMillis,
                                success    = result.success,
                                status     = if (result.success) SmsStatus.PENDING else SmsStatus.FAILED,
                                autoSent   = true
                            )
                        )
                    }
                }
            }

            // Zakaži FailedReminderWorker za 90s
            val notifyRequest = OneTimeWorkRequest.Builder(FailedReminderWorker::class.java)
                .setInitialDelay(90, TimeUnit.SECONDS)
                .build()
            // With REPLACE, a follow-up still waiting from an earlier run is dropped, and only
            // this run's request remains, due 90 seconds from now.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "auto_send_notify",
                ExistingWorkPolicy.REPLACE,
                notifyRequest
            )

        } else {
            // ── MANUAL MODE (auto_send = false) ──
            val title = when (language) {
                "hr", "bs", "cnj" -> "RemindOr — Pregled termina"
                "sr"  -> "RemindOr — Pregled termina"
                "sl"  -> "RemindOr — Pregled terminov"
                "mk"  -> "RemindOr — Преглед на термини"
                else  -> "RemindOr — Review appointments"
            }
            // Manual mode sends nothing. The count covers every fetched event, and tapping the
            // notification opens MainActivity.
            val message = when (language) {
                "hr", "bs", "cnj" -> "Imate ${events.size} termina. Tapnite za pregled i slanje podsjetnika."
                "sr"  -> "Imate ${events.size} termina. Tapnite za pregled i slanje podsetnika."
                "sl"  -> "Imate ${events.size} terminov. Tapnite za pregled in pošiljanje opomnikov."
                "mk"  -> "Имате ${events.size} термини. Тапнете за преглед и испраќање."
                else  -> "You have ${events.size} appointments. Tap to review and send reminders."
            }
            showNotification(context, title, message)
        }

        // Ponovno zakaži za sutra
        ReminderScheduler.schedule(context)
        return Result.success()
    }

    /**
     * The channel is registered on every call; Android keeps an existing channel with the same id,
     * so this only matters the first time.
     */
    private fun showNotification(context: Context, title: String, message: String) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channel = NotificationChannel(
            "remindor_channel",
            "RemindOr obavijesti",
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)

        // NEW_TASK is needed to start an activity from a worker context, and CLEAR_TASK makes the
        // tap open MainActivity in a fresh task.
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, "remindor_channel")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
            .setNumber(0)
            .build()

        // The fixed id 1001 makes each new summary replace the previous one instead of adding
        // another notification.
        notificationManager.notify(1001, notification)
    }
}
