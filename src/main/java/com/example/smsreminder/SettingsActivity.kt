/*
 * Builds the reminder settings screen from the SharedPreferences file "remindor", with every label
 * translated through the `language` code read at startup. The time picker saves its value as soon
 * as a time is chosen. The message text, the two switches and the days-ahead choice are stored
 * only when Save is pressed, which then schedules or cancels reminders through ReminderScheduler
 * and closes the screen. Picking a language stores it and restarts the app at MainActivity with a
 * fresh task, so every screen is rebuilt in the new language. The calendar count is refreshed in
 * onResume so that changes made in CalendarSelectActivity show up on return.
 */
package com.example.smsreminder

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class SettingsActivity : AppCompatActivity() {

    /**
     * Set once in onCreate before any text is built; pickLocalized, the placeholder tokens, the
     * spinner labels and the message key all branch on it, so it must be assigned before any of
     * them run.
     */
    private var language = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        val prefs = getSharedPreferences("remindor", MODE_PRIVATE)
        // The elvis fallback covers a null result, so `language` is never null; an unknown stored
        // code still falls through to the English branches later on.
        language = prefs.getString("app_language", "en") ?: "en"

        val etMessage = findViewById<EditText>(R.id.etMessage)
        val btnSave = findViewById<Button>(R.id.btnSave)
        val btnAbout = findViewById<TextView>(R.id.btnAbout)
        val btnHelp = findViewById<TextView>(R.id.btnHelp)
        val btnBack = findViewById<ImageButton>(R.id.btnBack)
        val switchEnabled = findViewById<Switch>(R.id.switchEnabled)
        val switchAutoSend = findViewById<Switch>(R.id.switchAutoSend)
        val btnTimePicker = findViewById<Button>(R.id.btnTimePicker)
        val spinnerDays = findViewById<Spinner>(R.id.spinnerDays)
        val tvAutoSendDesc = findViewById<TextView>(R.id.tvAutoSendDesc)
        val btnCalendars = findViewById<Button>(R.id.btnCalendars)
        val tvCalendarsHint = findViewById<TextView>(R.id.tvCalendarsHint)
        val tvCurrentLanguage = findViewById<TextView>(R.id.tvCurrentLanguage)
        val btnChangeLanguage = findViewById<Button>(R.id.btnChangeLanguage)

        // Title
        findViewById<TextView>(R.id.tvSettingsTitle).text =
            pickLocalized("Postavke", "Settings", sr = "Podešavanja", sl = "Nastavitve", mk = "Поставки")

        // Section labels
        findViewById<TextView>(R.id.tvLabelCalendars).text =
            pickLocalized("KALENDARI", "CALENDARS", sr = "KALENDARI", sl = "KOLEDARJI", mk = "КАЛЕНДАРИ")
        tvCalendarsHint.text =
            pickLocalized("Odabrani kalendari", "Selected calendars", sr = "Odabrani kalendari", sl = "Izbrani koledarji", mk = "Избрани календари")

        findViewById<TextView>(R.id.tvLabelMessage).text =
            pickLocalized("TEKST PORUKE", "MESSAGE TEXT", sr = "TEKST PORUKE", sl = "BESEDILO SPOROČILA", mk = "ТЕКСТ НА ПОРАКА")
        findViewById<TextView>(R.id.tvLabelSchedule).text =
            pickLocalized("AUTOMATSKI RASPORED", "AUTOMATIC SCHEDULE", sr = "AUTOMATSKI RASPORED", sl = "SAMODEJNI URNIK", mk = "АВТОМАТСКИ РАСПОРЕД")

        // Daily reminder section
        findViewById<TextView>(R.id.tvDailyReminderTitle).text =
            pickLocalized("Dnevni podsjetnik", "Daily reminder", sr = "Dnevni podsetnik", sl = "Dnevni opomnik", mk = "Дневен потсетник")
        findViewById<TextView>(R.id.tvDailyReminderDesc).text =
            pickLocalized(
                "RemindOr će svaki dan u zadano vrijeme provjeriti nadolazeće termine",
                "RemindOr will check upcoming appointments every day at the set time",
                sr = "RemindOr će svaki dan u zakazano vreme proveriti nadolazeće termine",
                sl = "RemindOr bo vsak dan ob nastavljenem času preveril prihodnje termine",
                mk = "RemindOr секој ден во зададеното време ќе ги провери надоаѓачките термини"
            )

        // Send mode section
        findViewById<TextView>(R.id.tvSendModeTitle).text =
            pickLocalized("Način slanja", "Send mode", sr = "Način slanja", sl = "Način pošiljanja", mk = "Начин на испраќање")
        findViewById<TextView>(R.id.tvLabelTime).text =
            pickLocalized("VRIJEME PROVJERE", "CHECK TIME", sr = "VREME PROVERE", sl = "ČAS PREVERJANJA", mk = "ВРЕМЕ НА ПРОВЕРКА")
        findViewById<TextView>(R.id.tvLabelDays).text =
            pickLocalized("KOLIKO UNAPRIJED", "HOW FAR AHEAD", sr = "KOLIKO UNAPRED", sl = "KAKO DALEČ NAPREJ", mk = "КОЛКУ ОДНАПРЕД")
        findViewById<TextView>(R.id.tvLabelLanguage).text =
            pickLocalized("JEZIK", "LANGUAGE", sr = "JEZIK", sl = "JEZIK", mk = "ЈАЗИК")

        // Buttons
        btnSave.text = pickLocalized("Spremi", "Save", sr = "Sačuvaj", sl = "Shrani", mk = "Зачувај")
        btnAbout.text = pickLocalized("→  O aplikaciji", "→  About", sr = "→  O aplikaciji", sl = "→  O aplikaciji", mk = "→  За апликацијата")
        btnHelp.text = pickLocalized("→  Pomoć i upute", "→  Help & instructions", sr = "→  Pomoć i uputstvo", sl = "→  Pomoč in navodila", mk = "→  Помош и упатство")
        findViewById<TextView>(R.id.btnOnboarding).text =
            pickLocalized("→  Pregledaj uvod", "→  View introduction", sr = "→  Pregledaj uvod", sl = "→  Poglej uvod", mk = "→  Прегледај вовед")
        findViewById<TextView>(R.id.btnSendLog).text =
            pickLocalized("→  Poslane poruke", "→  Sent messages", sr = "→  Poslane poruke", sl = "→  Poslana sporočila", mk = "→  Испратени пораки")

        // Current language display
        val languageNames = mapOf(
            "en" to "English",
            "hr" to "Hrvatski",
            "bs" to "Bosanski",
            "sr" to "Srpski",
            "sl" to "Slovenščina",
            "mk" to "Македонски",
            "cnj" to "Crnogorski"
        )
        // The order of this array is the dialog's row order, and `which` is used as an index into
        // it, so the names list built from it and this array must stay in step.
        val languageCodes = arrayOf("en", "hr", "bs", "sr", "sl", "mk", "cnj")
        // A code with no entry in the map, for example one outside these seven, is shown as
        // "English".
        tvCurrentLanguage.text = languageNames[language] ?: "English"
        btnChangeLanguage.text =
            pickLocalized("Promijeni", "Change", sr = "Promeni", sl = "Spremeni", mk = "Промени")

        btnChangeLanguage.setOnClickListener {
            // The row labels are built from languageCodes, not from the map, so row i always names
            // code i; a code missing from the map would appear as an empty row.
            val names = languageCodes.map { languageNames[it] ?: "" }.toTypedArray()
            val adapter = object : ArrayAdapter<String>(
                this, android.R.layout.simple_list_item_1, names.toList()
            ) {
                // Each row is restyled after the stock layout inflates it: plain sans-serif at
                // 16sp with the given padding, the padding values being pixels.
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent)
                    val tv = view.findViewById<TextView>(android.R.id.text1)
                    tv.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
                    tv.textSize = 16f
                    tv.setPadding(48, 24, 48, 24)
                    return view
                }
            }
            AlertDialog.Builder(this)
                .setTitle(pickLocalized("Odaberi jezik", "Select language", sr = "Odaberi jezik", sl = "Izberi jezik", mk = "Одбери јазик"))
                .setAdapter(adapter) { _, which ->
                    val selectedCode = languageCodes[which]
                    // apply() writes to disk asynchronously, but the in-memory preferences already
                    // hold the new code when MainActivity reads them.
                    prefs.edit()
                        .putString("app_language", selectedCode)
                        .putBoolean("language_selected", true)
                        .apply()
                    val intent = Intent(this, MainActivity::class.java)
                    // CLEAR_TASK combined with NEW_TASK removes every activity in the current
                    // task, so none of them keeps text in the old language; finish() closes this
                    // screen as well.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                }
                .show()
        }

        // Placeholder buttons
        val placeholders = when (language) {
            "sr" -> listOf(R.id.btnPlaceholderVrijeme to "{vreme}", R.id.btnPlaceholderDatum to "{datum}", R.id.btnPlaceholderDan to "{dan}", R.id.btnPlaceholderDanIme to "{dan_ime}", R.id.btnPlaceholderMjesec to "{mesec}", R.id.btnPlaceholderMjesecIme to "{mes_ime}", R.id.btnPlaceholderGodina to "{godina}")
            "sl" -> listOf(R.id.btnPlaceholderVrijeme to "{čas}", R.id.btnPlaceholderDatum to "{datum}", R.id.btnPlaceholderDan to "{dan}", R.id.btnPlaceholderDanIme to "{dan_ime}", R.id.btnPlaceholderMjesec to "{mesec}", R.id.btnPlaceholderMjesecIme to "{mes_ime}", R.id.btnPlaceholderGodina to "{leto}")
            "mk" -> listOf(R.id.btnPlaceholderVrijeme to "{време}", R.id.btnPlaceholderDatum to "{датум}", R.id.btnPlaceholderDan to "{ден}", R.id.btnPlaceholderDanIme to "{ден_име}", R.id.btnPlaceholderMjesec to "{месец}", R.id.btnPlaceholderMjesecIme to "{мес_име}", R.id.btnPlaceholderGodina to "{година}")
            "en" -> listOf(R.id.btnPlaceholderVrijeme to "{time}", R.id.btnPlaceholderDatum to "{date}", R.id.btnPlaceholderDan to "{day}", R.id.btnPlaceholderDanIme to "{day_name}", R.id.btnPlaceholderMjesec to "{month}", R.id.btnPlaceholderMjesecIme to "{mon_name}", R.id.btnPlaceholderGodina to "{year}")
            else -> listOf(R.id.btnPlaceholderVrijeme to "{vrijeme}", R.id.btnPlaceholderDatum to "{datum}", R.id.btnPlaceholderDan to "{dan}", R.id.btnPlaceholderDanIme to "{dan_ime}", R.id.btnPlaceholderMjesec to "{mjesec}", R.id.btnPlaceholderMjesecIme to "{mj_ime}", R.id.btnPlaceholderGodina to "{godina}")
        }
        // The tokens come from the `when` above: "hr", "bs" and "cnj" all reach the else branch,
        // so they share one token set. The same seven button ids receive a different token text in
        // each language.
        for ((btnId, placeholder) in placeholders) {
            val btn = findViewById<Button>(btnId)
            btn.text = placeholder
            btn.setOnClickListener {
                // selectionStart and selectionEnd can be -1 when the field has no cursor, so both
                // are clamped to 0. They can also be reversed when the selection was dragged
                // backwards, which is why min and max are used next. Example: with text selected
                // from 10 back to 4, the range 4..10 is replaced by "{time}" and the cursor moves
                // to 4 + 6 = 10.
                val start = etMessage.selectionStart.coerceAtLeast(0)
                val end = etMessage.selectionEnd.coerceAtLeast(0)
                etMessage.text.replace(minOf(start, end), maxOf(start, end), placeholder)
                etMessage.setSelection(minOf(start, end) + placeholder.length)
            }
        }

        // Load saved message text per language
        val defaultMessages = mapOf(
            "hr" to "Poštovani/a, podsjećamo Vas na termin {dan_ime}, {datum} u {vrijeme}. Molimo Vas da nas na vrijeme obavijestite u slučaju otkazivanja. Hvala! — RemindOr",
            "bs" to "Poštovani/a, podsjećamo Vas na termin {dan_ime}, {datum} u {vrijeme}. Molimo Vas da nas na vrijeme obavijestite u slučaju otkazivanja. Hvala! — RemindOr",
            "sr" to "Poštovani/a, podsećamo Vas na termin {dan_ime}, {datum} u {vreme}. Molimo Vas da nas na vreme obavestite u slučaju otkazivanja. Hvala! — RemindOr",
            "sl" to "Spoštovani/a, opominjamo vas na termin {dan_ime}, {datum} ob {čas}. Prosimo, da nas pravočasno obvestite v primeru odpovedi. Hvala! — RemindOr",
            "mk" to "Почитуван/а, Ве потсетуваме на терминот {ден_име}, {датум} во {време}. При откажување, ве молиме навреме да ни јавите. Благодариме! — RemindOr",
            "cnj" to "Poštovani/a, podsjećamo Vas na termin {dan_ime}, {datum} u {vrijeme}. Molimo Vas da nas na vrijeme obavijestite u slučaju otkazivanja. Hvala! — RemindOr",
            "en" to "Dear client, this is a reminder for your appointment on {day_name}, {date} at {time}. Please notify us in advance if you need to cancel. Thank you! — RemindOr"
        )
        // Each language keeps its own saved text, for example "message_sr". If nothing is saved
        // yet, the default for that language is used, or the English default when the code has no
        // entry.
        val prefKey = "message_$language"
        etMessage.setText(prefs.getString(prefKey, defaultMessages[language] ?: defaultMessages["en"]!!))

        // Load switch states
        val isEnabled = prefs.getBoolean("reminder_enabled", false)
        // The defaults apply until Save or the time picker first writes them: off, manual sending,
        // 18:00, and one day ahead.
        val isAutoSend = prefs.getBoolean("auto_send", false)
        val hour = prefs.getInt("reminder_hour", 18)
        val minute = prefs.getInt("reminder_minute", 0)
        val daysAhead = prefs.getInt("days_ahead", 1)
        switchEnabled.isChecked = isEnabled
        switchAutoSend.isChecked = isAutoSend
        // The widgets are brought in line with the stored values before any listener is attached,
        // so the initial isChecked assignments do not fire the auto-send listener.
        updateTimeButton(btnTimePicker, hour, minute)
        updateAutoSendDesc(tvAutoSendDesc, isAutoSend)
        updateCalendarButton(btnCalendars)

        // Spinner options
        val dayOptions = when (language) {
            "en" -> arrayOf("Today (same day)", "Tomorrow (day before)", "2 days ahead", "3 days ahead", "7 days ahead")
            "sr" -> arrayOf("Danas (isti dan termina)", "Sutra (dan pre termina)", "2 dana unapred", "3 dana unapred", "7 dana unapred")
            "sl" -> arrayOf("Danes (na dan termina)", "Jutri (dan pred terminom)", "2 dni naprej", "3 dni naprej", "7 dni naprej")
            "mk" -> arrayOf("Денес (истиот ден)", "Утре (ден пред терминот)", "2 дена однапред", "3 дена однапред", "7 дена однапред")
            else -> arrayOf("Danas (isti dan termina)", "Sutra (dan prije termina)", "2 dana unaprijed", "3 dana unaprijed", "7 dana unaprijed")
        }
        spinnerDays.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, dayOptions)
        // These values run parallel to dayOptions, so spinner position i means daysValues[i] days.
        // Example: a stored 7 maps to index 4. A stored value not in the array, such as 5, gives
        // indexOf -1 and falls back to index 0, "today".
        val daysValues = intArrayOf(0, 1, 2, 3, 7)
        val currentIndex = daysValues.indexOf(daysAhead).takeIf { it >= 0 } ?: 0
        spinnerDays.setSelection(currentIndex)

        // Only the description text follows the switch; the auto_send value itself is persisted
        // only by Save.
        switchAutoSend.setOnCheckedChangeListener { _, checked ->
            updateAutoSendDesc(tvAutoSendDesc, checked)
        }

        btnTimePicker.setOnClickListener {
            // The current time is read from the preferences rather than from the button, so the
            // dialog opens on the last saved time, for example 18:00 by default.
            val h = prefs.getInt("reminder_hour", 18)
            val m = prefs.getInt("reminder_minute", 0)
            // The final true selects the 24-hour view, which matches the 24-hour format used by
            // updateTimeButton.
            TimePickerDialog(this, R.style.RemindOrTimePickerDialog, { _, selectedHour, selectedMinute ->
                prefs.edit()
                    .putInt("reminder_hour", selectedHour)
                    .putInt("reminder_minute", selectedMinute)
                    .apply()
                // The time has already been stored at this point, so leaving with Back still keeps
                // it; only ReminderScheduler.schedule on Save would act on the new time.
                updateTimeButton(btnTimePicker, selectedHour, selectedMinute)
            }, h, m, true).show()
        }

        btnCalendars.setOnClickListener {
            startActivity(Intent(this, CalendarSelectActivity::class.java))
        }

        btnAbout.setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }

        btnHelp.setOnClickListener {
            val intent = Intent(this, HelpActivity::class.java)
            // The help screen is given the code explicitly under the "language" extra.
            intent.putExtra("language", language)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.btnOnboarding).setOnClickListener {
            // Clearing onboarding_done before the switch lets OnboardingActivity run its
            // introduction again; this screen then finishes instead of staying on the back stack.
            prefs.edit().putBoolean("onboarding_done", false).apply()
            startActivity(Intent(this, OnboardingActivity::class.java))
            finish()
        }

        findViewById<TextView>(R.id.btnSendLog).setOnClickListener {
            startActivity(Intent(this, SendLogActivity::class.java))
        }

        btnSave.setOnClickListener {
            val msg = etMessage.text.toString()
            // The spinner position is turned back into a day count through the same parallel
            // array, for example position 2 gives 2 days.
            val selectedDays = daysValues[spinnerDays.selectedItemPosition]
            prefs.edit()
                .putString(prefKey, msg)
                .putBoolean("reminder_enabled", switchEnabled.isChecked)
                .putBoolean("auto_send", switchAutoSend.isChecked)
                .putInt("days_ahead", selectedDays)
                .apply()

            // The preferences are written before scheduling, and apply() updates the in-memory
            // copy immediately, so code that reads these preferences after this point sees the new
            // values.
            if (switchEnabled.isChecked) {
                ReminderScheduler.schedule(this)
                Toast.makeText(this,
                    pickLocalized("Raspored aktiviran!", "Schedule activated!", sr = "Raspored aktiviran!", sl = "Urnik aktiviran!", mk = "Распоредот е активиран!"),
                    Toast.LENGTH_SHORT).show()
            } else {
                ReminderScheduler.cancel(this)
                Toast.makeText(this,
                    pickLocalized("Raspored deaktiviran.", "Schedule deactivated.", sr = "Raspored deaktiviran.", sl = "Urnik deaktiviran.", mk = "Распоредот е деактивиран."),
                    Toast.LENGTH_SHORT).show()
            }
            // Save always closes the screen, whether reminders were enabled or disabled.
            finish()
        }

        btnBack.setOnClickListener { finish() }

        // MK Typeface — applyaj na sve TextView elemente
        if (language == "mk") {
            // The walk starts at the content root, so every TextView in the layout is reached,
            // including the Buttons, Switches and EditText that extend it.
            applyMkTypeface(findViewById(android.R.id.content))
        }
    }

    /**
     * Calendar choices are made in a separate activity, and returning from it resumes this one, so
     * the count is recomputed here. On first launch this runs right after onCreate, so the count
     * is built twice.
     */
    override fun onResume() {
        super.onResume()
        updateCalendarButton(findViewById(R.id.btnCalendars))
    }

    /**
     * The text shows how many calendars CalendarManager reports as selected out of all available
     * ones, for example "2 of 5 selected". The hr string also serves bs and cnj through
     * pickLocalized's defaults.
     */
    private fun updateCalendarButton(btn: Button) {
        val allCalendars = CalendarManager.getAvailableCalendars(this)
        val selectedIds = CalendarManager.getSelectedCalendarIds(this, allCalendars)
        val hr = "${selectedIds.size} od ${allCalendars.size} odabrano"
        val sr = "${selectedIds.size} od ${allCalendars.size} odabrano"
        val sl = "${selectedIds.size} od ${allCalendars.size} izbrano"
        val mk = "${selectedIds.size} од ${allCalendars.size} избрано"
        btn.text = pickLocalized(hr, "${selectedIds.size} of ${allCalendars.size} selected", sr = sr, sl = sl, mk = mk)
    }

    /**
     * %02d zero-pads each part, so hour 9 and minute 5 produce "09:05".
     */
    private fun updateTimeButton(btn: Button, hour: Int, minute: Int) {
        val hr = "Provjera u: %02d:%02d".format(hour, minute)
        val sr = "Provera u: %02d:%02d".format(hour, minute)
        val sl = "Preverjanje ob: %02d:%02d".format(hour, minute)
        val mk = "Проверка во: %02d:%02d".format(hour, minute)
        val en = "Check time: %02d:%02d".format(hour, minute)
        btn.text = pickLocalized(hr, en, sr = sr, sl = sl, mk = mk)
    }

    private fun updateAutoSendDesc(tv: TextView, isAutoSend: Boolean) {
        tv.text = if (isAutoSend) {
            pickLocalized(
                "RemindOr SMS šalje automatski u zakazano vrijeme provjere",
                "RemindOr sends SMS automatically at the scheduled check time",
                sr = "RemindOr SMS šalje automatski u zakazano vreme provere",
                sl = "RemindOr pošilja SMS samodejno ob nastavljenem času",
                mk = "RemindOr автоматски испраќа SMS во закажаното време"
            )
        } else {
            pickLocalized(
                "RemindOr će poslati obavijest za ručni pregled i slanje",
                "RemindOr will send a notification for manual review and sending",
                sr = "RemindOr će poslati obaveštenje za ručni pregled i slanje",
                sl = "RemindOr bo poslal obvestilo za ročni pregled in pošiljanje",
                mk = "RemindOr ќе пошале известување за рачен преглед и испраќање"
            )
        }
    }

    /**
     * bs and cnj default to the hr text unless a caller passes them, and no caller here does. Both
     * "en" and any unrecognised code return the English text. Example: with language "cnj",
     * pickLocalized("Spremi", "Save", ...) returns "Spremi".
     */
    private fun pickLocalized(hr: String, en: String, bs: String = hr, sr: String, sl: String, mk: String, cnj: String = hr): String {
        return when (language) {
            "bs" -> bs
            "sr" -> sr
            "sl" -> sl
            "mk" -> mk
            "cnj" -> cnj
            "hr" -> hr
            else -> en
        }
    }

    /**
     * The method recurses depth-first through ViewGroups. A view that is both a TextView and a
     * ViewGroup would get the font and also have its children visited. A new Typeface is created
     * on each call rather than shared.
     */
    private fun applyMkTypeface(view: View) {
        val fontNormal = Typeface.create("sans-serif", Typeface.NORMAL)
        if (view is TextView) {
            view.typeface = fontNormal
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applyMkTypeface(view.getChildAt(i))
            }
        }
    }

}
