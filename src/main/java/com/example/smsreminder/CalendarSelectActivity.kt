/*
 * Shows a checkbox row for each device calendar so the user can choose which calendars supply
 * appointments, with every label localized from the "app_language" preference. selectedIds starts
 * as CalendarManager's current selection and each checkbox listener keeps it in sync. The
 * select-all and deselect-all buttons set every box. Save writes the unchecked calendars back
 * through CalendarManager and then closes the screen.
 */
package com.example.smsreminder

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class CalendarSelectActivity : AppCompatActivity() {

    // Local language resolution (no Context needed)
    private var language: String = "en"

    /**
     * Picks the text for the current language. bs and cnj fall back to the Croatian text when they
     * aren't given, and any other code, including an unknown one, gets English.
     */
    private fun localize(
        hr: String,
        en: String,
        bs: String = hr,
        sr: String,
        sl: String,
        mk: String,
        cnj: String = hr
    ): String = when (language) {
        "hr" -> hr
        "bs" -> bs
        "sr" -> sr
        "sl" -> sl
        "mk" -> mk
        "cnj" -> cnj
        else -> en
    }

    // Applies a sans-serif typeface to every text view in the tree (used for Macedonian)
    private fun applyMkTypeface(root: View) {
        val mkTypeface = Typeface.create("sans-serif", Typeface.NORMAL)

        // Walks the view tree depth-first, so TextView subclasses such as Button and CheckBox get
        // the typeface too.
        fun apply(v: View) {
            if (v is TextView) {
                v.typeface = mkTypeface
            }
            if (v is ViewGroup) {
                for (i in 0 until v.childCount) {
                    apply(v.getChildAt(i))
                }
            }
        }

        apply(root)
    }

    /**
     * Ids of the calendars currently checked; Save compares this set against the full calendar
     * list.
     */
    private val selectedIds = mutableSetOf<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_select)

        // Read language from SharedPreferences (default: en)
        val prefs = getSharedPreferences("remindor", Context.MODE_PRIVATE)
        // This is read before any localize call, because localize depends on it; a null string
        // falls back to English.
        language = prefs.getString("app_language", "en") ?: "en"

        val btnBack = findViewById<ImageButton>(R.id.btnBack)
        val btnSave = findViewById<Button>(R.id.btnSave)
        val btnSelectAll = findViewById<Button>(R.id.btnSelectAll)
        val btnDeselectAll = findViewById<Button>(R.id.btnDeselectAll)
        val container = findViewById<LinearLayout>(R.id.calendarContainer)
        val title = findViewById<TextView>(R.id.tvCalendarSelectTitle)
        val subtitle = findViewById<TextView>(R.id.tvCalendarSelectSubtitle)

        // Localize texts
        title.text = localize(
            hr = "Odabir kalendara",
            en = "Select calendars",
            bs = "Odabir kalendara",
            sr = "Izbor kalendara",
            sl = "Izbira koledarja",
            mk = "Избор на календар",
            cnj = "Odabir kalendara"
        )

        subtitle.text = localize(
            hr = "Označi kalendare iz kojih želiš učitavati termine.",
            en = "Select the calendars you want to load appointments from.",
            bs = "Označi kalendare iz kojih želiš učitavati termine.",
            sr = "Označi kalendare iz kojih želiš učitavati termine.",
            sl = "Izberi koledarje, iz katerih želiš nalagati termine.",
            mk = "Означи кои календари сакаш да ги вчитуваш термините.",
            cnj = "Označi kalendare iz kojih želiš učitavati termine."
        )

        btnSelectAll.text = localize(
            hr = "Označi sve",
            en = "Select all",
            bs = "Označi sve",
            sr = "Označi sve",
            sl = "Označi vse",
            mk = "Означи се",
            cnj = "Označi sve"
        )

        btnDeselectAll.text = localize(
            hr = "Odznači sve",
            en = "Deselect all",
            bs = "Odznači sve",
            sr = "Odznači sve",
            sl = "Odznači vse",
            mk = "Откажи се",
            cnj = "Odznači sve"
        )

        btnSave.text = localize(
            hr = "Spremi odabir",
            en = "Save selection",
            bs = "Spremi odabir",
            sr = "Sačuvaj izbor",
            sl = "Shrani izbiro",
            mk = "Зачувај избор",
            cnj = "Spremi odabir"
        )

        val calendars = CalendarManager.getAvailableCalendars(this)
        val previouslySelected = CalendarManager.getSelectedCalendarIds(this, calendars)
        // Seeding from the saved state means the checkboxes open on what was last stored.
        selectedIds.addAll(previouslySelected)

        // With no calendars, only a message is shown; setPadding takes pixels, not dp.
        if (calendars.isEmpty()) {
            val empty = TextView(this).apply {
                text = localize(
                    hr = "Nema dostupnih kalendara.",
                    en = "No calendars available.",
                    bs = "Nema dostupnih kalendara.",
                    sr = "Nema dostupnih kalendara.",
                    sl = "Ni razpoložljiv ih koledarjev.",
                    mk = "Нема достапни календари.",
                    cnj = "Nema dostupnih kalendara."
                )
                setPadding(16, 16, 16, 16)
            }
            container.addView(empty)
        }

        calendars.forEach { cal ->
            val view = layoutInflater.inflate(R.layout.item_calendar, container, false)

            val checkbox = view.findViewById<CheckBox>(R.id.cbCalendar)
            val name = view.findViewById<TextView>(R.id.tvCalendarName)
            val account = view.findViewById<TextView>(R.id.tvCalendarAccount)
            val colorDot = view.findViewById<View>(R.id.calendarColorDot)

            name.text = cal.name
            account.text = cal.accountName
            colorDot.setBackgroundColor(cal.color)

            // The box is set before its listener is attached, so this initial state doesn't touch
            // selectedIds.
            checkbox.isChecked = selectedIds.contains(cal.id)

            checkbox.setOnCheckedChangeListener { _, checked ->
                if (checked) selectedIds.add(cal.id) else selectedIds.remove(cal.id)
            }

            // A tap anywhere on the row toggles the box, which fires the listener above and
            // updates selectedIds.
            view.setOnClickListener {
                checkbox.isChecked = !checkbox.isChecked
            }

            container.addView(view)
        }

        // Select all
        btnSelectAll.setOnClickListener {
            // Setting each box also fires its listener, so the loop mainly keeps the visible boxes
            // in step. Child views without a cbCalendar, such as the empty-state message, give
            // null and are skipped.
            selectedIds.addAll(calendars.map { it.id })
            for (i in 0 until container.childCount) {
                container.getChildAt(i)
                    ?.findViewById<CheckBox>(R.id.cbCalendar)
                    ?.isChecked = true
            }
        }

        // Deselect all
        btnDeselectAll.setOnClickListener {
            // Because the set is cleared first, the removals the listeners make while the boxes
            // are unchecked change nothing.
            selectedIds.clear()
            for (i in 0 until container.childCount) {
                container.getChildAt(i)
                    ?.findViewById<CheckBox>(R.id.cbCalendar)
                    ?.isChecked = false
            }
        }

        // Save the deselected calendars and finish
        btnSave.setOnClickListener {
            // Saving the complement means a calendar added to the device later isn't in the stored
            // set and so starts selected; for example, calendars {1,2,3} with {1,3} checked store
            // "2".
            val allIds = calendars.map { it.id }.toSet()
            val idsToSave = allIds - selectedIds
            CalendarManager.saveSelectedCalendars(this, idsToSave)
            Toast.makeText(
                this,
                localize(
                    hr = "Kalendari spremljeni!",
                    en = "Calendars saved!",
                    bs = "Kalendari spremljeni!",
                    sr = "Kalendari sačuvani!",
                    sl = "Koledarji shranjeni!",
                    mk = "Календарите се зачувани!",
                    cnj = "Kalendari spremljeni!"
                ),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }

        // Back closes without saving, so changes made since opening are discarded.
        btnBack.setOnClickListener { finish() }

        // This runs after every row has been added, so the inflated calendar rows get the typeface
        // as well.
        if (language == "mk") {
            applyMkTypeface(findViewById(android.R.id.content))
        }
    }
}
