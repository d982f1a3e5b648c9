/*
 * Watches for internet connectivity after today's reminder texts have failed, and posts one
 * notification asking the user to retry. startWatching checks the sent-message log and registers a
 * single network callback, kept in the shared networkCallback field. When a network appears, the
 * callback keeps only events still in the calendar whose latest log record is failed and not yet
 * notified. It then notifies, marks the log and unregisters itself through stopWatching.
 * stopWatching clears the field, so startWatching can register again.
 */
package com.example.smsreminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.core.app.NotificationCompat

object NetworkRetryManager {

    private const val CHANNEL_ID = "remindor_retry_channel"
    private const val NOTIF_ID = 99

    /**
     * Holds the one registered callback; non-null means watching is active, and only stopWatching
     * sets it back to null.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    fun startWatching(context: Context) {
        val appContext = context.applicationContext

        // Nothing is registered when today's log has no failed record left un-notified.
        val allToday = SentMessageLog.loadToday(appContext)
        val stillFailed = allToday.filter {
            it.status == SmsStatus.FAILED && !it.retryNotified
        }
        if (stillFailed.isEmpty()) {
            Log.d("NetworkRetryManager", "Nema novih failed zapisa")
            return
        }

        Log.d("NetworkRetryManager", "Ima ${stillFailed.size} failed zapisa, pratim mrežu")

        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Prevents a second registration while one callback is pending; this check runs after the
        // log line, so a repeated call still logs.
        if (networkCallback != null) return

        // Requires the internet capability, so onAvailable runs only for networks that claim
        // internet access.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val prefs = appContext.getSharedPreferences("remindor", Context.MODE_PRIVATE)
                // Uses the same look-ahead window as the calendar query, defaulting to 1 day when
                // the preference is unset.
                val daysAhead = prefs.getInt("days_ahead", 1)
                val allCalendarEvents = CalendarHelper.getEventsForDaysAhead(appContext, daysAhead)

                // Kalendar ključevi — što je U kalendaru
                val calendarKeys = allCalendarEvents.map { "${it.phone}_${it.startTimeMillis}" }.toSet()

                // Za svaki (phone, eventTime) uzmi NAJNOVIJI zapis po timestampu
                val allRecords = SentMessageLog.loadToday(appContext)
                // Keys are built as phone_time to match calendarKeys, and only the newest record
                // per event counts. For example, FAILED at timestamp 100 and then SENT at 200
                // leaves SENT, so that event is not counted. groupBy never produces an empty
                // group, so maxByOrNull returns a value here.
                val latestPerEvent = allRecords
                    .groupBy { "${it.phone}_${it.eventTime}" }
                    .mapValues { (_, records) -> records.maxByOrNull { it.timestamp }!! }

                // Filtriraj — samo eventi koji su TRENUTNO u kalendaru
                val stillInCalendar = latestPerEvent.filterKeys { it in calendarKeys }

                // Koji od TRENUTNO aktivnih eventa su failed i nisu notificirani?
                val currentlyFailed = stillInCalendar.values.filter {
                    it.status == SmsStatus.FAILED && !it.retryNotified
                }

                // The count covers only events still in the calendar, so failures for removed or
                // moved events do not trigger a notification.
                if (currentlyFailed.isNotEmpty()) {
                    Log.d("NetworkRetryManager", "Mreža dostupna — ${currentlyFailed.size} još uvijek failed, šaljem notifikaciju")
                    showRetryNotification(appContext, currentlyFailed.size)
                    SentMessageLog.markRetryNotified(appContext)
                } else {
                    Log.d("NetworkRetryManager", "Mreža dostupna — svi failed su međuvremenom poslani, nema notifikacije")
                }

                // Runs in both branches, so each registration handles at most one
                // network-available event.
                stopWatching(appContext)
            }
        }

        cm.registerNetworkCallback(request, networkCallback!!)
    }

    /**
     * Does nothing when no callback is registered. If unregistering throws, the error is logged
     * and the field is still cleared.
     */
    fun stopWatching(context: Context) {
        val appContext = context.applicationContext
        networkCallback?.let {
            try {
                val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                cm.unregisterNetworkCallback(it)
                Log.d("NetworkRetryManager", "Network callback unregistered")
            } catch (e: Exception) {
                Log.e("NetworkRetryManager", "Greška pri unregister: ${e.message}")
            }
            networkCallback = null
        }
    }

    /**
     * Builds the notification text from the app_language preference and opens MainActivity with
     * the show_failed extra when tapped.
     */
    internal fun showRetryNotification(context: Context, failedCount: Int) {
        createNotificationChannel(context)

        val intent = Intent(context, MainActivity::class.java).apply {
            // Starts MainActivity in a fresh task, clearing any existing task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("show_failed", true)
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
        // request code.
        val pendingIntent = PendingIntent.getActivity(
            context, NOTIF_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val prefs = context.getSharedPreferences("remindor", Context.MODE_PRIVATE)
        val lang = prefs.getString("app_language", "en") ?: "en"

        // A count of 1 takes the singular form and any other count takes the plural, so 3 gives "3
        // messages failed. Tap to retry." An unknown language falls back to English.
        val (title, text) = when (lang) {
            "bs", "hr", "cnj" -> Pair(
                "RemindOr — Neuspješno slanje",
                "$failedCount ${if (failedCount == 1) "poruka nije poslana" else "poruke nisu poslane"}. Tapnite za ponovni pokušaj."
            )
            "sr" -> Pair(
                "RemindOr — Neuspešno slanje",
                "$failedCount ${if (failedCount == 1) "poruka nije poslata" else "poruke nisu poslate"}. Tapnite za ponovni pokušaj."
            )
            "sl" -> Pair(
                "RemindOr — Neuspešno pošiljanje",
                "$failedCount ${if (failedCount == 1) "sporočilo ni bilo poslano" else "sporočila niso bila poslana"}. Tapnite za ponovni poskus."
            )
            "mk" -> Pair(
                "RemindOr — Неуспешно испраќање",
                "$failedCount ${if (failedCount == 1) "порака не е пратена" else "пораки не се пратени"}. Тапнете за повторен обид."
            )
            else -> Pair(
                "RemindOr — Failed sending",
                "$failedCount ${if (failedCount == 1) "message failed" else "messages failed"}. Tap to retry."
            )
        }

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed ID replaces an earlier retry notification instead of adding another.
        nm.notify(NOTIF_ID, notification)
    }

    /**
     * Called before each notify so the channel exists before the notification is posted to it.
     */
    private fun createNotificationChannel(context: Context) {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "RemindOr retry obavijesti",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Obavijesti za neuspješno poslane podsjetnike"
        }
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.createNotificationChannel(channel)
    }
}
