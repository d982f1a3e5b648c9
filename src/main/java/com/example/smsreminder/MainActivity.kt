/*
 * Drives the main screen of an SMS reminder app. It resolves the UI language and gates entry on a
 * license and onboarding, then lists calendar appointments a configured number of days ahead and
 * sends reminder texts to the rows the user selects. onCreate binds views and checks the license,
 * and continueSetup wires the adapter and listeners and asks for permissions. loadClients rebuilds
 * the list by merging calendar events with today's send log. sendReminders formats and sends each
 * message, logs every result, updates notifications and schedules two later reloads on the shared
 * main-thread handler. All settings live in the "remindor" shared preferences, and every visible
 * string is chosen through pickLocalized from the language field.
 */
package com.example.smsreminder

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var btnSend: Button
    private lateinit var tvStatus: TextView
    private lateinit var tvCounter: TextView
    private lateinit var btnSettings: ImageButton
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var tvPullHint: TextView
    private lateinit var emptyState: LinearLayout
    private lateinit var tvEmptyTitle: TextView
    private lateinit var tvEmptyDesc: TextView
    private lateinit var tvAppTitle: ImageView
    private lateinit var adapter: ClientAdapter
    private lateinit var btnHowToStart: Button
    /**
     * Request code passed with the permission request and matched again in
     * onRequestPermissionsResult; results carrying any other code are ignored there.
     */
    private val PERMISSION_REQUEST_CODE = 100
    /**
     * Main-looper handler shared by the delayed reloads in onResume and sendReminders; onDestroy
     * clears everything still queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Resolved in onCreate from preferences before any text is set; pickLocalized and the message
     * template lookup both read it at call time.
     */
    private var language = "en"

    /**
     * Keys of the form phone_eventTime added by a double tap on a row. While a key is present, a
     * newest SENT log record no longer marks that event as sent, so it can be selected and sent
     * again. Pull to refresh clears the set, and a successful resend removes the key.
     */
    private val reactivatedKeys = mutableSetOf<String>()
    /** Set once this launch has counted toward launch_count, so later reloads do not count it. */
    private var launchCounted = false
    /**
     * Rebuilt on every access. READ_CALENDAR and SEND_SMS are always required; POST_NOTIFICATIONS
     * is added only on API 33 (TIRAMISU) and later, where it is a runtime permission.
     */
    private val REQUIRED_PERMISSIONS: Array<String>
        get() = buildList {
            add(Manifest.permission.READ_CALENDAR)
            add(Manifest.permission.SEND_SMS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }.toTypedArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are looked up before the license and onboarding checks so that continueSetup and
        // the lifecycle callbacks can use them.
        setContentView(R.layout.activity_main)

        recyclerView = findViewById(R.id.recyclerView)
        btnSend = findViewById(R.id.btnSend)
        tvStatus = findViewById(R.id.tvStatus)
        tvCounter = findViewById(R.id.tvCounter)
        btnSettings = findViewById(R.id.btnSettings)
        swipeRefresh = findViewById(R.id.swipeRefresh)
        tvPullHint = findViewById(R.id.tvPullHint)
        emptyState = findViewById(R.id.emptyState)
        tvEmptyTitle = findViewById(R.id.tvEmptyTitle)
        tvEmptyDesc = findViewById(R.id.tvEmptyDesc)
        btnHowToStart = findViewById(R.id.btnHowToStart)

        // Auto-detekcija jezika dok korisnik još nije odabrao jezik
        val prefs = getSharedPreferences("remindor", MODE_PRIVATE)
        // Once the user has chosen a language, language_selected is true and the saved
        // app_language is left as stored.
        val languageSelected = prefs.getBoolean("language_selected", false)

        if (!languageSelected) {
            // Prvi put — detektiraj jezik uređaja
            val deviceLang = Locale.getDefault().language
            // Only the five listed device languages map to themselves; any other, for example a
            // device set to de, is stored as en.
            val detectedLang = when (deviceLang) {
                "hr" -> "hr"
                "bs" -> "bs"
                "sr" -> "sr"
                "sl" -> "sl"
                "mk" -> "mk"
                else -> "en"  // sve ostalo → engleski
            }
            // The detected value is written back so the read below and later launches use the same
            // language until the user picks one.
            prefs.edit().putString("app_language", detectedLang).apply()
        }
        // (bez else — ako je language_selected = true, ne diraj ništa)

        // Uvijek uzmi sačuvani jezik
        language = prefs.getString("app_language", "en") ?: "en"

        // The click handler reads the language field when tapped, so it always passes the language
        // that is current at that moment.
        btnHowToStart.setOnClickListener {
            val intent = Intent(this, HelpActivity::class.java)
            intent.putExtra("language", language)
            startActivity(intent)
        }

        // --- LICENCA ---
        if (!LicenseManager.isLicensed(this)) {
            // An unlicensed install goes to the license screen and this activity finishes; the
            // return skips continueSetup entirely.
            startActivity(Intent(this, LicenseActivity::class.java))
            finish()
            return
        }
        // Setup continues below without waiting for this check. Only onInvalid acts: it replaces
        // this screen with the license screen and passes the reason as an extra.
        LicenseManager.verifyOnline(
            context = this,
            onValid = { },
            onInvalid = { reason ->
                val intent = Intent(this, LicenseActivity::class.java)
                intent.putExtra("reason", reason)
                startActivity(intent)
                finish()
            }
        )

        continueSetup()
    }

    /**
     * Second stage of startup, reached only after the local license check passes. Until
     * onboarding_done is set, the onboarding screen replaces this one, so the adapter, listeners
     * and permission request are never set up on that path.
     */
    private fun continueSetup() {
        val prefs = getSharedPreferences("remindor", MODE_PRIVATE)

        if (!prefs.getBoolean("onboarding_done", false)) {
            startActivity(Intent(this, OnboardingActivity::class.java))
            finish()
            return
        }

        swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(this, R.color.brand_gold)
        )

        // onSelectionChanged keeps the counter and send button in step with the checkboxes. A tap
        // on a sent row stores the phone_eventTime key in reactivatedKeys and reloads, so
        // loadClients stops treating that event as already sent.
        adapter = ClientAdapter(
            onSelectionChanged = { updateCounter() },
            onClientReactivated = { phone, eventTime ->
                reactivatedKeys.add("${phone}_${eventTime}")
                loadClients()
            }
        )

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // updateLanguage calls updateCounter, which reads the adapter, so this must run after the
        // adapter is created.
        updateLanguage()
        // For Macedonian, a sans-serif typeface is applied to every TextView already in the layout
        // tree.
        if (language == "mk") {
            applyMkTypeface(findViewById(android.R.id.content))
        }

        // Without every permission the list is not loaded here; onRequestPermissionsResult starts
        // the service and loads once the user answers the dialog.
        if (!hasAllPermissions()) {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, PERMISSION_REQUEST_CODE)
        } else {
            startServiceIfEnabled()
            loadClients()
        }

        // A manual refresh discards all double-tap reactivations before reloading.
        swipeRefresh.setOnRefreshListener {
            reactivatedKeys.clear()
            loadClients()
        }

        btnSettings.setOnClickListener {
            val intent = Intent(this, SettingsActivity::class.java)
            intent.putExtra("language", language)
            startActivity(intent)
        }

        btnSend.setOnClickListener {
            sendReminders()
        }
    }

    override fun onResume() {
        super.onResume()

        // Ukloni notifikaciju 1001 kada se app otvori
        val nm = getSystemService(NotificationManager::class.java)
        nm?.cancel(1001)

        // Runs on every resume so the service state follows the current reminder_enabled value
        // whenever the screen returns.
        startServiceIfEnabled()

        if (hasAllPermissions()) {
            // Prva load — odmah kad se app otvori
            loadClients()

            // Druga load nakon 800 ms
            handler.postDelayed({
                // isFinishing keeps the delayed load from running into an activity that is
                // closing; onDestroy also removes this callback.
                if (!isFinishing) loadClients()
            }, 800L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending 800 ms, 3 s and 8 s reloads so none of them runs against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Reads reminder_enabled, defaulting to false. When it is on, the foreground service is
     * started and ReminderScheduler.schedule is called. When it is off, only the service is
     * stopped and ReminderScheduler is not called.
     */
    private fun startServiceIfEnabled() {
        val prefs = getSharedPreferences("remindor", MODE_PRIVATE)
        val enabled = prefs.getBoolean("reminder_enabled", false)
        if (enabled) {
            ReminderForegroundService.start(this)
            ReminderScheduler.schedule(this)
        } else {
            ReminderForegroundService.stop(this)
        }
    }

    /**
     * True only if every entry in REQUIRED_PERMISSIONS is granted; a single denial makes it false.
     */
    private fun hasAllPermissions(): Boolean {
        return REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Sets the send button and pull-hint text, then refreshes the counter, which also sets whether
     * the button is enabled.
     */
    private fun updateLanguage() {
        btnSend.text = pickLocalized(
            hr = "Pošalji označenima",
            en = "Send to selected",
            sr = "Pošalji označenima",
            sl = "Pošlji označenim",
            mk = "Испрати на означените"
        )
        tvPullHint.text = pickLocalized(
            hr = "↓ povuci za osvježavanje",
            en = "↓ pull to refresh",
            sr = "↓ povuci za osvežavanje",
            sl = "↓ povleci za osvežitev",
            mk = "↓ повлечи за освежување"
        )
        updateCounter()
    }

    /**
     * Derives visibility and button state from the adapter counts. With total 0 the counter hides
     * and sending is disabled. With 0 of 5 selected it reads Selected: 0 / 5 and the button stays
     * disabled; with 2 of 5 selected the button is enabled.
     */
    private fun updateCounter() {
        val selected = adapter.getSelectedCount()
        val total = adapter.getTotalCount()
        if (total == 0) {
            tvCounter.visibility = View.GONE
            btnSend.isEnabled = false
        } else {
            tvCounter.visibility = View.VISIBLE
            tvCounter.text = pickLocalized(
                hr = "Označeno: $selected / $total",
                en = "Selected: $selected / $total",
                sr = "Označeno: $selected / $total",
                sl = "Izbrano: $selected / $total",
                mk = "Означено: $selected / $total"
            )
            btnSend.isEnabled = selected > 0
        }
    }

    /**
     * Rechecks all permissions instead of reading grantResults. Granting only some of them still
     * counts as a refusal and shows the status message.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (hasAllPermissions()) {
                startServiceIfEnabled()
                loadClients()
            } else {
                tvStatus.text = pickLocalized(
                    hr = "Kalendar i SMS permisije su potrebne za rad aplikacije.",
                    en = "Calendar and SMS permissions are required.",
                    sr = "Kalendar i SMS dozvole su potrebne za rad aplikacije.",
                    sl = "Dovoljenja za Koledar in SMS so potrebna za delovanje aplikacije.",
                    mk = "Дозволите за Календар и SMS се потребни за работата на апликацијата."
                )
                tvStatus.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rebuilds the list from calendar events days_ahead ahead (default 1) and today's send log.
     * Each event's key is phone_startTime_title. An event is marked sent when the newest log
     * record with that key is SENT and its phone_eventTime is not in reactivatedKeys. Failed
     * records that match a listed event are shown in red in the status line. An empty result
     * switches to the empty state with usage stats and the help button.
     */
    private fun loadClients() {
        val prefs   = getSharedPreferences("remindor", MODE_PRIVATE)
        val daysAhead = prefs.getInt("days_ahead", 1)

        val clients = CalendarHelper.getEventsForDaysAhead(this, daysAhead)

        // Stops the pull-to-refresh spinner whether or not this load came from a swipe.
        swipeRefresh.isRefreshing = false

        // daysAhead 0 gives today and 1 gives tomorrow; any other value, for example 3, gives in 3
        // days.
        val period = when (daysAhead) {
            0 -> pickLocalized(hr = "danas", en = "today", sr = "danas", sl = "danes", mk = "денес")
            1 -> pickLocalized(hr = "sutra", en = "tomorrow", sr = "sutra", sl = "jutri", mk = "утре")
            else -> pickLocalized(hr = "za $daysAhead dana", en = "in $daysAhead days", sr = "za $daysAhead dana", sl = "čez $daysAhead dni", mk = "за $daysAhead дена")
        }

        val sentTodayRecords = SentMessageLog.loadToday(this)
        // Groups records by phone_eventTime_title and keeps only the newest per group. groupBy
        // never yields an empty group, so maxByOrNull always finds one. Example: records at
        // timestamps 10 (FAILED) and 20 (SENT) for one event leave the SENT record.
        val latestByEvent = sentTodayRecords
            .groupBy { "${it.phone}_${it.eventTime}_${it.title}" }
            .mapValues { (_, records) -> records.maxByOrNull { it.timestamp }!! }

        // Keys of events whose newest record is SENT, minus those reactivated by a double tap.
        val alreadySent = latestByEvent
            .filter { (_, record) ->
                record.status == SmsStatus.SENT &&
                        !reactivatedKeys.contains("${record.phone}_${record.eventTime}")
            }
            .keys

        val updatedClients = clients.map { client ->
            val key = "${client.phone}_${client.startTimeMillis}_${client.title}"
            // isSent is recomputed from the log on every load, so a PENDING record saved by
            // sendReminders does not mark the row as sent here.
            client.copy(isSent = alreadySent.contains(key))
        }

        // Lets failed records match only events that are still present in the loaded range.
        val eventKeys = updatedClients.map { "${it.phone}_${it.startTimeMillis}_${it.title}" }.toSet()

        // Failed records whose newest entry is FAILED and whose event is still listed; they drive
        // the red warning in the status line.
        val recordsWithStatus = latestByEvent.filter { (key, record) ->
            key in eventKeys &&
                    record.status == SmsStatus.FAILED &&
                    !reactivatedKeys.contains("${record.phone}_${record.eventTime}")
        }.values.toList()

        if (clients.isEmpty()) {
            tvStatus.visibility = View.GONE
            tvCounter.visibility = View.GONE
            btnSend.isEnabled = false
            btnSend.visibility = View.GONE
            adapter.setClients(emptyList())
            emptyState.visibility = View.VISIBLE
            tvEmptyDesc.visibility = View.VISIBLE
            tvEmptyTitle.text = pickLocalized(
                hr = "Nema termina $period",
                en = "No appointments $period",
                sr = "Nema termina $period",
                sl = "Ni terminov $period",
                mk = "Нема термини $period"
            )

            // Lifetime totals from the log. The first-use time is formatted as day. month. year.
            // in the device locale.
            val totalSent    = SentMessageLog.getTotalSentCount(this)
            val firstUsedMs  = SentMessageLog.getFirstUsedDate(this)
            val firstUsedStr = SimpleDateFormat("d. M. yyyy.", Locale.getDefault()).format(Date(firstUsedMs))

            val infoText = pickLocalized(
                hr = "Dodaj termin u kalendar s brojem telefona u opisu i RemindOr će ga automatski pronaći.",
                en = "Add an appointment to your calendar with a phone number in the description and RemindOr will find it automatically.",
                sr = "Dodaj termin u kalendar sa brojem telefona u opisu i RemindOr će ga automatski pronaći.",
                sl = "Dodaj termin v koledar s telefonsko številko v opisu in RemindOr ga bo samodejno našel.",
                mk = "Додади термин во календарот со телефонски број во описот и RemindOr автоматски ќе го најде."
            )

            // The stats block is prepended only after at least one reminder has been sent.
            tvEmptyDesc.text = if (totalSent > 0) {
                val statsText = pickLocalized(
                    hr = "Ukupno poslano podsjetnika s RemindOrom: $totalSent\nKoristiš RemindOr od $firstUsedStr",
                    en = "Total reminders sent with RemindOr: $totalSent\nUsing RemindOr since $firstUsedStr",
                    sr = "Ukupno poslato podsetnika sa RemindOrom: $totalSent\nKoristiš RemindOr od $firstUsedStr",
                    sl = "Skupaj poslanih opomnikov z RemindOrom: $totalSent\nRemindOr uporabljaš od $firstUsedStr",
                    mk = "Вкупно пратени потсетници со RemindOr: $totalSent\nGo koristiš RemindOr od $firstUsedStr"
                )
                "$statsText\n\n$infoText"
            } else {
                infoText
            }

            // Gumb "Kako početi?" prikazuje se samo prvih 5 puta
            val launchCount = prefs.getInt("launch_count", 0)
            // launch_count grows once per launch that renders the empty state. The help button
            // therefore shows for counts 0 through 4, for the rest of that launch, and stays
            // hidden afterwards.
            if (launchCount < 5 || launchCounted) {
                btnHowToStart.visibility = View.VISIBLE
                btnHowToStart.text = pickLocalized(
                    hr = "Kako početi? →",
                    en = "How to start? →",
                    sr = "Kako početi? →",
                    sl = "Kako začeti? →",
                    mk = "Како да почнам? →"
                )
                if (!launchCounted) prefs.edit().putInt("launch_count", launchCount + 1).apply()
                launchCounted = true
            } else {
                btnHowToStart.visibility = View.GONE
            }

        } else {
            emptyState.visibility = View.GONE
            tvEmptyDesc.visibility = View.GONE
            btnSend.visibility = View.VISIBLE

            // Counts rows not yet marked sent; this number drives the status text when nothing has
            // failed.
            val toSendCount = updatedClients.count { !it.isSent }

            if (recordsWithStatus.isNotEmpty()) {
                // Each line prefers the title of the current event with the same phone and start
                // time, falling back to the title stored in the record.
                val failedLines = recordsWithStatus.joinToString("\n") { record ->
                    val matched = clients.find { it.phone == record.phone && it.startTimeMillis == record.eventTime }
                    val title = matched?.title ?: record.title
                    "✗ $title (${record.phone})"
                }
                tvStatus.text = pickLocalized(
                    hr = "⚠️ Nije poslano — provjerite mrežu ili je li ispravno unesen broj primatelja:\n$failedLines",
                    en = "⚠️ Not sent — check network or whether the recipient number is correct:\n$failedLines",
                    sr = "⚠️ Nije poslato — proverite mrežu ili je li ispravno unet broj primaoca:\n$failedLines",
                    sl = "⚠️ Ni bilo poslano — preverite omrežje ali je številka pravilno vnesena:\n$failedLines",
                    mk = "⚠️ Не е пратено — проверете ја мрежата:\n$failedLines"
                )
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.status_failed))
            } else {
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
                // 0 means every listed event already has a SENT record; 1 and larger counts pick
                // the singular and plural wording.
                tvStatus.text = when (toSendCount) {
                    0 -> pickLocalized(
                        hr = "Svi podsjetnici su poslani",
                        en = "All reminders have been sent",
                        sr = "Svi podsetnici su poslati",
                        sl = "Vsi opomniki so poslani",
                        mk = "Сите потсетници се пратени"
                    )
                    1 -> pickLocalized(
                        hr = "Pronađen 1 termin za slanje SMS podsjetnika",
                        en = "Found 1 appointment for sending SMS reminder",
                        sr = "Pronađen 1 termin za slanje SMS podsetnika",
                        sl = "Najden 1 termin za pošiljanje SMS opomnika",
                        mk = "Најден 1 термин за испраќање SMS потсетник"
                    )
                    else -> pickLocalized(
                        hr = "Pronađeno $toSendCount termina za slanje SMS podsjetnika",
                        en = "Found $toSendCount appointments for sending SMS reminders",
                        sr = "Pronađeno $toSendCount termina za slanje SMS podsetnika",
                        sl = "Najdenih $toSendCount terminov za pošiljanje SMS opomnikov",
                        mk = "Најдени $toSendCount термини за испраќање SMS потсетници"
                    )
                }
            }
            tvStatus.visibility = View.VISIBLE
            // The adapter receives the copies carrying the recomputed isSent flag, and the counter
            // is then refreshed from them.
            adapter.setClients(updatedClients)
            updateCounter()
        }
    }

    /**
     * Queues one FailedReminderWorker that waits for a connected network. The unique name with
     * REPLACE means repeated airplane-mode sends leave a single pending request, the newest one.
     */
    private fun enqueueFailedNotificationWorker() {
        val request = OneTimeWorkRequestBuilder<FailedReminderWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        WorkManager.getInstance(this).enqueueUniqueWork(
            "failed_reminder_notify",
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    /**
     * Reads the global airplane-mode setting; any non-zero value counts as on.
     */
    private fun isAirplaneModeOn(): Boolean {
        return Settings.Global.getInt(contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
    }

    /**
     * Sends a reminder to each selected row. In airplane mode nothing is sent: each selection is
     * logged as FAILED with one shared timestamp, a network-bound worker is queued and the list
     * reloads. Otherwise each client's text is built from the saved or built-in template for the
     * current language and sent. Every result is logged, then notifications, a toast and two
     * delayed reloads follow.
     */
    private fun sendReminders() {
        if (isAirplaneModeOn()) {
            val selected = adapter.getSelectedClients()
            // With nothing selected in airplane mode the method returns silently, without the
            // toast used on the normal path.
            if (selected.isEmpty()) return
            val now = System.currentTimeMillis()
            for (client in selected) {
                SentMessageLog.save(
                    this,
                    SentRecord(
                        id = "${client.phone}_$now",
                        title = client.title,
                        phone = client.phone,
                        timestamp = now,
                        eventTime = client.startTimeMillis,
                        success = false,
                        status = SmsStatus.FAILED
                    )
                )
            }
            enqueueFailedNotificationWorker()
            loadClients()
            return
        }

        val selectedClients = adapter.getSelectedClients()
        if (selectedClients.isEmpty()) {
            Toast.makeText(this, pickLocalized(
                hr = "Nema označenih klijenata.",
                en = "No clients selected.",
                sr = "Nema označenih klijenata.",
                sl = "Ni označenih strank.",
                mk = "Нема означени клиенти."
            ), Toast.LENGTH_SHORT).show()
            return
        }

        val failures = mutableListOf<String>()
        val prefs    = getSharedPreferences("remindor", MODE_PRIVATE)
        // Built-in templates keyed by language code. The placeholders in braces are left for
        // MessageFormatter.format, which receives the event start time and the language.
        val messageTemplates = mapOf(
            "hr" to "Poštovani/a, podsjećamo Vas na termin {dan_ime}, {datum} u {vrijeme}. Molimo Vas da nas na vrijeme obavijestite u slučaju otkazivanja. Hvala! — RemindOr",
            "bs" to "Poštovani/a, podsjećamo Vas na termin {dan_ime}, {datum} u {vrijeme}. Molimo Vas da nas na vrijeme obavijestite u slučaju otkazivanja. Hvala! — RemindOr",
            "sr" to "Poštovani/a, podsetamo Vas na termin {dan_ime}, {datum} u {vreme}. Molimo Vas da nas na vreme obavestite u slučaju otkazivanja. Hvala! — RemindOr",
            "sl" to "Spoštovani/a, opominjamo vas na termin {dan_ime}, {datum} ob {čas}. Prosimo, da nas pravočasno obvestite v primeru odpovedi. Hvala! — RemindOr",
            "mk" to "Почитуван/а, Ве потсетуваме на терминот {ден_име}, {датум} во {време}. При откажување, ве молиме навреме да ни јавите. Благодариме! — RemindOr",
            "cnj" to  "Poštovani/a, podsjećamo Vas na termin {dan_ime}, {datum} u {vrijeme}. Molimo Vas da nas na vrijeme obavijestite u slučaju otkazivanja. Hvala! — RemindOr",
            "en" to "Dear client, this is a reminder for your appointment on {day_name}, {date} at {time}. Please notify us in advance if you need to cancel. Thank you! — RemindOr"
        )

        var sentCount   = 0
        var failedCount = 0

        for (client in selectedClients) {
            // An unknown language code falls back to the en template. A stored message_<language>
            // preference overrides the built-in text for that language.
            val baseMessage   = messageTemplates[language] ?: messageTemplates["en"]!!
            val savedTemplate = prefs.getString("message_$language", baseMessage)
            val template      = savedTemplate ?: baseMessage
            val message = MessageFormatter.format(template, client.startTimeMillis, language)

            // Returns a list of results; each one is counted and logged separately, using the
            // phone number and id carried by that result.
            val results = SmsHelper.sendSmsDetailed(this, client.phone, message)

            for (result in results) {
                if (result.success) {
                    sentCount++
                    val key = "${result.phoneNumber}_${client.startTimeMillis}"
                    // A successful resend ends any double-tap reactivation for this phone and
                    // event time.
                    reactivatedKeys.remove(key)
                    // Logged as PENDING, not SENT, so loadClients does not treat the event as sent
                    // until the log holds a newer SENT record for it.
                    SentMessageLog.save(
                        this,
                        SentRecord(
                            id = result.id,
                            title = client.title,
                            phone = result.phoneNumber,
                            timestamp = System.currentTimeMillis(),
                            eventTime = client.startTimeMillis,
                            success = true,
                            status = SmsStatus.PENDING
                        )
                    )
                    // The row object is changed in place and redrawn by notifyDataSetChanged
                    // below, so it shows as sent and unselected before any reload.
                    client.isSent     = true
                    client.selected   = false
                } else {
                    failedCount++
                    failures.add("${client.title}: ${result.message}")
                    // Failures are logged as FAILED so the next loadClients lists them in the
                    // status warning.
                    SentMessageLog.save(
                        this,
                        SentRecord(
                            id = result.id,
                            title = client.title,
                            phone = result.phoneNumber,
                            timestamp = System.currentTimeMillis(),
                            eventTime = client.startTimeMillis,
                            success = false,
                            status = SmsStatus.FAILED
                        )
                    )
                }
            }

        }
        // Redraws all rows after the in-place changes; updateCounter then recomputes the selection
        // count and button state.
        adapter.notifyDataSetChanged()
        updateCounter()
        // Full success clears notifications 99, 1001 and 2001. Partial success clears 99 and 2001
        // and posts a fresh 99 with the failure count. When every result failed, neither branch
        // runs and no notification changes.
        if (failedCount == 0 && sentCount > 0) {
            val nm = getSystemService(NotificationManager::class.java)
            nm?.cancel(99)
            nm?.cancel(1001)
            nm?.cancel(2001)
        } else if (failedCount > 0 && sentCount > 0) {
            val nm = getSystemService(NotificationManager::class.java)
            nm?.cancel(99)
            nm?.cancel(2001)
            // Creating the channel on every partial failure leaves an existing channel with this
            // id in place; only its name can be updated.
            val channel = NotificationChannel(
                "remindor_failed",
                "RemindOr — neuspjela slanja",
                NotificationManager.IMPORTANCE_HIGH
            )
            nm?.createNotificationChannel(channel)

            // Tapping the notification reopens this screen. CLEAR_TOP removes any activities above
            // an existing instance, and UPDATE_CURRENT refreshes an existing PendingIntent with
            // request code 0.
            val openApp = PendingIntent.getActivity(
                this, 0,
                Intent(this, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                },
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notifText = pickLocalized(
                hr = "${failedCount} podsjetnika nisu poslana — pošalji ponovo.",
                en = "${failedCount} reminders not sent — send again.",
                sr = "${failedCount} podsetnika nisu poslata — pošalji ponovo.",
                sl = "${failedCount} opomnikov ni poslanih — pošlji ponovo.",
                mk = "${failedCount} потсетници не се пратени — прати повторно."
            )
            nm?.notify(
                99,
                NotificationCompat.Builder(this, "remindor_failed")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("RemindOr")
                    .setContentText(notifText)
                    .setContentIntent(openApp)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .build()
            )
        }
        // A failedCount of zero also covers a run where the send helper returned no results, which
        // shows Sent: 0.
        if (failedCount == 0) {
            val nm = getSystemService(NotificationManager::class.java)
            nm?.cancel(99)
            val msg = pickLocalized(
                hr  = "✓ Poslano: $sentCount",
                en  = "✓ Sent: $sentCount",
                sr  = "✓ Poslato: $sentCount",
                sl  = "✓ Poslano: $sentCount",
                mk  = "✓ Пратено: $sentCount"
            )
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        } else {
            val msg = pickLocalized(
                hr  = "⚠️ Poslano: $sentCount  |  Neuspješno: $failedCount",
                en  = "⚠️ Sent: $sentCount  |  Failed: $failedCount",
                sr  = "⚠️ Poslato: $sentCount  |  Neuspešno: $failedCount",
                sl  = "⚠️ Poslano: $sentCount  |  Neuspešno: $failedCount",
                mk  = "⚠️ Пратено: $sentCount  |  Неуспешно: $failedCount"
            )
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        }
        // Auto-refresh: osvježi liste status SMS-ova nakon 3 i 8 sekundi
        handler.postDelayed({ loadClients() }, 3000)
        // Both later reloads re-read the log to pick up changes made after this method returns;
        // onDestroy removes them if they are still pending.
        handler.postDelayed({ loadClients() }, 8000)
    }

    /**
     * Returns the string for the current language. bs and cnj fall back to the hr text unless
     * passed, and any other code, including en, returns the English text. Example: with language
     * bs and no bs argument, the Croatian string is returned.
     */
    private fun pickLocalized(
        hr: String,
        en: String,
        bs: String = hr,
        sr: String,
        sl: String,
        mk: String,
        cnj: String = hr
    ): String {
        return when (language) {
            "hr" -> hr
            "bs" -> bs
            "sr" -> sr
            "sl" -> sl
            "mk" -> mk
            "cnj" -> cnj
            else -> en
        }
    }

    /**
     * Walks the view tree depth-first from the given root and sets a plain sans-serif face on
     * every TextView, which includes Buttons. Only views present when it runs are changed.
     */
    private fun applyMkTypeface(view: View) {
        val typeface = Typeface.create("sans-serif", Typeface.NORMAL)

        if (view is TextView) {
            view.typeface = typeface
        }

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applyMkTypeface(view.getChildAt(i))
            }
        }
    }

}
