/*
 * Shows a help guide whose rows can be opened and closed, in a language chosen by a string code
 * passed in the launching Intent. onCreate reads that code, wires the back button and calls
 * setupSections; for "mk" only, it then walks the whole view tree to set a sans-serif typeface.
 * setupSections picks one of seven hard-coded lists of heading/body pairs and inflates one row per
 * pair into sectionsContainer. It also keeps a parallel list of each row's views, whose positions
 * must match the container's child positions. Tapping a row's header opens that row and closes the
 * others, while the expand-all button flips one shared local flag and opens or closes every row at
 * once. Rows at positions 1 and 2 get an extra layout inflated into their sectionExtraContent
 * frame, and that frame is only made visible when it has children.
 */
package com.example.smsreminder

import android.os.Bundle
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * The activity declares no fields: all state lives in the views and in locals captured by the
 * listeners that setupSections creates. This code saves nothing, so every onCreate rebuilds the
 * rows from scratch with only row 0 open, whatever was open before the activity was recreated.
 */
class HelpActivity : AppCompatActivity() {

    /**
     * The order of steps matters. The layout must be set before any findViewById. The rows must be
     * built before the "mk" typeface walk, so that the walk reaches the headings, bodies and extra
     * layouts that setupSections inflates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs before setContentView so that AppCompat has set up its delegate
        // before the content view is installed.
        super.onCreate(savedInstanceState)
        // activity_help must provide btnBack, sectionsContainer, tvHelpTitle,
        // tvTroubleshootingLabel and btnExpandAll. These lookups are used without null checks, so
        // a missing id would throw as soon as its view is touched.
        setContentView(R.layout.activity_help)

        // The "language" extra is optional, and a missing extra gives "en". Any other code, for
        // example "de", is passed on unchanged and reaches the else branch of each when in
        // setupSections. That gives English text everywhere except the extra layout for row 1,
        // whose else branch picks the _hr variant.
        val lang     = intent.getStringExtra("language") ?: "en"
        // The back button only finishes this activity, so control returns to whatever started it;
        // no result is set.
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }

        // Builds every row, the title and the expand-all button for this code before any typeface
        // change is applied.
        setupSections(lang)
        // The walk starts at android.R.id.content, the framework frame that holds the view set by
        // setContentView, so it reaches every row inflated above. Views added after this point
        // would keep their layout fonts. Other codes keep the layout fonts unchanged.
        if (lang == "mk") applyMkTypeface(findViewById<View>(android.R.id.content))
    }

    /**
     * Builds the whole screen for one language code. It fills the container with one row per
     * section, sets the localized title and button label, and installs the listeners. All of these
     * share the itemViews list and the expanded flag declared below. It assumes it runs on the
     * main thread after setContentView, because it looks up views and inflates layouts directly.
     */
    private fun setupSections(lang: String) {
        // Each list holds eleven heading/body pairs in the same order, and positions carry meaning
        // below. Index 0 starts open, indices 1 and 2 receive extra layouts, and indices 6 and up
        // get the darker heading colour. Inserting or moving a section in only one language would
        // move its extras and colours to a different heading.
        val sections: List<Pair<String, String>> = when (lang) {
            "en" -> getSectionsEN()
            "hr" -> getSectionsHR()
            "sr" -> getSectionsSR()
            "bs" -> getSectionsBS()
            "sl" -> getSectionsSL()
            "mk" -> getSectionsMK()
            "cnj" -> getSectionsCNJ()
            else -> getSectionsEN()
        }

        // Every row is added to this container, and the click handlers later reach rows through
        // container.getChildAt(i).
        val container = findViewById<LinearLayout>(R.id.sectionsContainer)
        // Emptying the container first keeps child position i equal to itemViews index i. The
        // listeners depend on that match, and any children declared in the XML would otherwise
        // shift every lookup by their count.
        container.removeAllViews()

        // The title follows the same language codes as the section lists, and unknown codes show
        // the English wording. "sr" and "cnj" use the same literal.
        findViewById<TextView>(R.id.tvHelpTitle).text = when (lang) {
            "hr" -> "Upute za kori\u0161tenje"
            "en" -> "User Guide"
            "sr" -> "Uputstvo za kori\u0161\u0107enje"
            "bs" -> "Uputstvo za kori\u0161tenje"
            "sl" -> "Navodila za uporabo"
            "mk" -> "\u0423\u043f\u0430\u0442\u0441\u0442\u0432\u043e \u0437\u0430 \u043a\u043e\u0440\u0438\u0441\u0442\u0435\u045a\u0435"
            "cnj" -> "Uputstvo za kori\u0161\u0107enje"
            else -> "User Guide"
        }

        // The troubleshooting label is hidden for every language. In this code, the later sections
        // are marked only by their heading colour, which is based on index.
        findViewById<TextView>(R.id.tvTroubleshootingLabel).visibility = View.GONE

        // The expanded flag is read and written only by the expand-all listener; header taps never
        // change it. So at start, row 0 is open while expanded is false, and the first press opens
        // all rows. Likewise, after expand-all a user can close rows one by one, yet the next
        // press still treats the state as expanded and closes every row.
        var expanded = false
        // Typed as TextView, so the id can belong to a TextView or any subclass such as a Button.
        val expandBtn = findViewById<TextView>(R.id.btnExpandAll)
        expandBtn.text = when (lang) {
            "hr" -> "Ra\u0161iri sve"
            "en" -> "Expand all"
            "sr" -> "Proširi sve"
            "bs" -> "Proširi sve"
            "sl" -> "Razširi vse"
            "mk" -> "\u041f\u0440\u043e\u0448\u0438\u0440\u0438 \u0441\u0435\u0300"
            "cnj" -> "Proširi sve"
            else -> "Expand all"
        }

        // Holds one Triple per row, in row order: header, body and arrow. The list is shared by
        // every header listener and by the expand-all listener. It grows during the loop, but
        // listeners only run after setupSections returns, so every tap sees all rows.
        val itemViews = mutableListOf<Triple<LinearLayout, TextView, TextView>>()

        // The index decides which row starts open, which rows get an extra layout and which
        // heading colour is used, so it must stay equal to the row's position in both itemViews
        // and the container.
        sections.forEachIndexed { index, pair ->
            val (heading, body) = pair
            // With attachToRoot false, the container still supplies LayoutParams for the row's
            // root view, but the row is attached only by addView at the end of this iteration,
            // after its text, colour, listener and extra content are set.
            val item     = layoutInflater.inflate(R.layout.item_help_section, container, false)
            // These ids must exist in item_help_section. Looking them up on item rather than on
            // the activity gives each row its own views and not the first match in the window.
            val tvHeading = item.findViewById<TextView>(R.id.tvSectionTitle)
            val tvBody    = item.findViewById<TextView>(R.id.tvSectionBody)
            val tvArrow   = item.findViewById<TextView>(R.id.tvArrow)
            val header    = item.findViewById<LinearLayout>(R.id.sectionHeader)

            // Heading and body are plain Strings, so the TextView shows each \n as a line break.
            // Brace tokens such as {time} in section 5 appear as literal text; nothing in this
            // activity replaces them.
            tvHeading.text = heading
            tvBody.text    = body
            tvBody.visibility = View.GONE
            tvArrow.text   = "\u25bc"

            // Sections from the seventh on get the darker heading colour
            val isDarkTheme = index >= 6
            // Here isDarkTheme depends only on the row index; no device theme is read. With eleven
            // sections, indices 0–5 get brand_gold and indices 6–10, five headings, get
            // brand_gold_dark. ContextCompat.getColor resolves the colour resource for this
            // activity's context.
            tvHeading.setTextColor(ContextCompat.getColor(this, if (isDarkTheme) R.color.brand_gold_dark else R.color.brand_gold))

            // Added at the same index the row will have in the container after addView below,
            // which keeps the two lists aligned.
            itemViews.add(Triple(header, tvBody, tvArrow))

            // Each header's closure captures its own item, tvBody and tvArrow, plus the shared
            // itemViews and container. The body's visibility is the only record of whether a row
            // is open; the arrow text is updated to follow it.
            header.setOnClickListener {
                // An open row is simply closed; a closed row goes through the branch that closes
                // all rows first and then opens this one.
                if (tvBody.visibility == View.VISIBLE) {
                    tvBody.visibility = View.GONE
                    tvArrow.text = "\u25bc"
                    // Hiding the frame on close keeps a row's extra layout from staying on screen
                    // under a collapsed heading. The code assumes every row layout contains
                    // sectionExtraContent.
                    item.findViewById<FrameLayout>(R.id.sectionExtraContent).visibility = View.GONE
                } else {
                    // Closes every row, including this already-closed one, before opening it.
                    // After any tap that opens a row, exactly one row is open, even if expand-all
                    // had opened all of them before.
                    itemViews.forEachIndexed { i, (_, b, a) ->
                        b.visibility = View.GONE
                        a.text = "\u25bc"
                        // Finds the row by position, which depends on the container and itemViews
                        // being aligned. The safe calls skip a missing child or frame instead of
                        // throwing.
                        container.getChildAt(i)
                            ?.findViewById<FrameLayout>(R.id.sectionExtraContent)
                            ?.visibility = View.GONE
                    }
                    // Opens the tapped row only after the loop, so the loop's GONE does not undo
                    // it.
                    tvBody.visibility = View.VISIBLE
                    tvArrow.text = "\u25b2"
                    val fl = item.findViewById<FrameLayout>(R.id.sectionExtraContent)
                    // Only rows 1 and 2 have children inflated into their frame. For every other
                    // row childCount is 0, so its frame stays GONE when the row opens.
                    if (fl.childCount > 0) fl.visibility = View.VISIBLE
                }
            }

            // Index 1 is the work-calendar setup section in each list. With attachToRoot true, the
            // chosen layout becomes a child of fl, so fl.childCount rises above zero, which is the
            // test the listeners use before showing the frame. "bs", "cnj" and any unknown code
            // reuse the _hr layout.
            if (index == 1) {
                val fl = item.findViewById<FrameLayout>(R.id.sectionExtraContent)
                layoutInflater.inflate(when (lang) {
                    "en" -> R.layout.help_setup_calendar_extra_en
                    "hr" -> R.layout.help_setup_calendar_extra_hr
                    "sr" -> R.layout.help_setup_calendar_extra_sr
                    "bs" -> R.layout.help_setup_calendar_extra_hr
                    "sl" -> R.layout.help_setup_calendar_extra_sl
                    "mk" -> R.layout.help_setup_calendar_extra_mk
                    else -> R.layout.help_setup_calendar_extra_hr
                }, fl, true)
            }

            // Index 2 is the section on entering appointments. Here every listed code has its own
            // layout, and unknown codes get en_v2. The frame's visibility is not set at this
            // point; it keeps its layout value until a header tap or expand-all changes it.
            if (index == 2) {
                val fl = item.findViewById<FrameLayout>(R.id.sectionExtraContent)
                layoutInflater.inflate(when (lang) {
                    "en" -> R.layout.onboarding_calendar_extra_en_v2
                    "hr" -> R.layout.onboarding_calendar_extra_v2
                    "sr" -> R.layout.onboarding_calendar_extra_sr
                    "bs" -> R.layout.onboarding_calendar_extra_bs
                    "sl" -> R.layout.onboarding_calendar_extra_sl
                    "mk" -> R.layout.onboarding_calendar_extra_mk
                    "cnj" -> R.layout.onboarding_calendar_extra_cnj
                    else -> R.layout.onboarding_calendar_extra_en_v2
                }, fl, true)
            }

            // Row 0 opens on start. Its frame has no children, so only the body appears, and
            // expanded stays false even though one row is now open.
            if (index == 0) {
                tvBody.visibility = View.VISIBLE
                tvArrow.text      = "\u25b2"
            }

            // Attached last, so the container's child count, and with it this row's position,
            // equals the row index, matching getChildAt(i) in the listeners.
            container.addView(item)
        }

        // Opens or closes all rows at once. This overrides whatever single-row state the header
        // taps left behind.
        expandBtn.setOnClickListener {
            // Flips the flag shared with this closure only.
            expanded = !expanded
            // The label names the next action. In English, the first press sets expanded to true
            // and shows "Collapse all"; the second sets it to false and shows "Expand all" again.
            // Unknown codes use the English pair, matching the initial label.
            expandBtn.text = when (lang) {
                "hr" -> if (expanded) "Sa\u017emi sve" else "Ra\u0161iri sve"
                "en" -> if (expanded) "Collapse all" else "Expand all"
                "sr" -> if (expanded) "Skupi sve" else "Proširi sve"
                "bs" -> if (expanded) "Sa\u017emi sve" else "Proširi sve"
                "sl" -> if (expanded) "Skr\u010di vse" else "Razširi vse"
                "mk" -> if (expanded) "\u0421\u043e\u0431\u0435\u0440\u0438 \u0441\u0435\u0300" else "\u041f\u0440\u043e\u0448\u0438\u0440\u0438 \u0441\u0435\u0300"
                "cnj" -> if (expanded) "Skupi sve" else "Proširi sve"
                else -> if (expanded) "Collapse all" else "Expand all"
            }
            // Loops by index so that itemViews[i] and container.getChildAt(i) refer to the same
            // row.
            for (i in itemViews.indices) {
                val (_, b, a) = itemViews[i]
                // Every body follows the flag, whatever its own state, so a row opened by a header
                // tap is closed when collapsing and vice versa.
                b.visibility = if (expanded) View.VISIBLE else View.GONE
                a.text       = if (expanded) "\u25b2" else "\u25bc"
                // A frame is shown only when expanding and when it holds inflated content, so rows
                // 1 and 2 show their extras and every other row's frame stays GONE.
                container.getChildAt(i)
                    ?.findViewById<FrameLayout>(R.id.sectionExtraContent)
                    ?.let { fl -> fl.visibility = if (expanded && fl.childCount > 0) View.VISIBLE else View.GONE }
            }
        }
    }

    private fun getSectionsHR(): List<Pair<String,String>> = listOf(
        "1. Po\u010detak rada" to
                "Pri prvom pokretanju app \u0107e tra\u017eiti \u010detiri dozvole:\n\n" +
                "\u2022 Kalendar \u2014 \u010ditanje termina\n" +
                "\u2022 SMS \u2014 slanje poruka klijentima\n" +
                "\u2022 Obavijesti \u2014 primanje podsjetnika\n" +
                "\u2022 Pozadinski rad \u2014 osigurava automatsko slanje\n\n" +
                "Sve \u010detiri dozvole moraju biti odobrene.",

        "2. Postavi kalendar za posao" to
                "Otvori preglednik (Chrome, Firefox, Edge...) i idi na calendar.google.com " +
                "\u2014 tamo kreiraj zasebni kalendar za posao koji \u0107e se automatski pojaviti u Google Calendar appu.\n\n" +
                "RemindOr \u010dita samo kalendare koje odabere\u0161 u Postavkama \u2014 tako razdvaja\u0161 poslovne od privatnih termina.",

        "3. Unos termina u kalendar" to
                "\u26a0\ufe0f VA\u017dNO: Broj telefona upi\u0161i u OPIS doga\u0111aja (Notes / Bilje\u0161ke) " +
                "\u2014 NIKAKO u Naziv doga\u0111aja!\n\n" +
                "RemindOr automatski pronalazi broj telefona u opisu doga\u0111aja.\n\n" +
                "Naziv doga\u0111aja: Ime klijenta ili naziv termina\n\n" +
                "Opis doga\u0111aja \u2014 jedan klijent:\n" +
                "Ana Kova\u010d\n+38591234567\n\n" +
                "Opis doga\u0111aja \u2014 grupni termin:\n" +
                "Grupni termin\n+38591234567\n+38598765432\n\n" +
                "Broj mora biti u zasebnom redu.\n" +
                "Prihva\u0107eni formati: +38591234567, 091234567.",

        "4. U\u010ditavanje i slanje podsjetnika" to
                "Termini se u\u010ditavaju automatski pri svakom pokretanju.\n\n" +
                "Ako si dodao novi termin dok je app otvorena, povuci ekran prema dolje za osvje\u017eavanje.\n\n" +
                "Ru\u010dno slanje:\n" +
                "1. Odznaci klijente kojima ne \u017eeli\u0161 slati\n" +
                "2. Tapni \"Po\u0161alji ozna\u010denima\"\n\n" +
                "Automatski podsjetnik:\n" +
                "Kada je raspored aktivan, RemindOr \u0107e u zadano vrijeme poslati obavijest ili automatski SMS.",

        "5. Placeholderi u tekstu poruke" to
                "U tekstu poruke mo\u017ee\u0161 koristiti:\n\n" +
                "{vrijeme} \u2014 sat termina (npr. 14:30)\n" +
                "{datum} \u2014 puni datum (npr. 25.03.2026)\n" +
                "{dan} \u2014 broj dana (npr. 25)\n" +
                "{dan_ime} \u2014 naziv dana (npr. srijeda)\n" +
                "{mjesec} \u2014 broj mjeseca (npr. 3)\n" +
                "{mj_ime} \u2014 naziv mjeseca (npr. o\u017eujak)\n" +
                "{godina} \u2014 godina (npr. 2026)\n\n" +
                "Primjer:\nPo\u0161tovani/a, podsje\u0107amo Vas na termin u {dan_ime} {datum} " +
                "u {vrijeme}. Hvala!",

        "6. Postavke" to
                "Kalendari \u2014 odaberi koje kalendare RemindOr \u010dita.\n\n" +
                "Tekst poruke \u2014 prilagodi SMS s placeholderima.\n\n" +
                "Dnevni podsjetnik \u2014 uklju\u010di za automatski rad.\n\n" +
                "Na\u010din slanja \u2014 automatski SMS ili obavijest za ru\u010dni pregled.\n\n" +
                "Vrijeme provjere \u2014 u koje doba dana se pokre\u0107e.\n\n" +
                "Koliko unaprijed \u2014 danas, sutra, 2\u20137 dana unaprijed.",

        "7. App se gasi sama" to
                "Uzrok: Agresivna optimizacija baterije (Samsung, Honor, Huawei i drugi).\n\n" +
                "Rje\u0161enje:\n" +
                "Postavke \u2192 Aplikacije \u2192 RemindOr \u2192 Baterija \u2192 Bez ograni\u010denja\n\n" +
                "Bez ovog koraka automatski podsjetnici ne\u0107e pouzdano raditi.",

        "8. Podsjetnik ne sti\u017ee" to
                "\u2022 Postavi bateriju na \"Bez ograni\u010denja\" (vidi gore)\n" +
                "\u2022 Provjeri jesu li obavijesti dopu\u0161tene\n" +
                "\u2022 Provjeri je li raspored aktivan u Postavkama\n" +
                "\u2022 Provjeri je li ispravno postavljen datum i sat provjere",

        "9. Termini se ne u\u010ditavaju" to
                "\u2022 Provjeri je li broj telefona u OPISU doga\u0111aja \u2014 ne u Nazivu\n" +
                "\u2022 Broj telefona mora biti u zasebnom redu u opisu doga\u0111aja\n" +
                "\u2022 Provjeri odabrane kalendare u Postavkama\n" +
                "\u2022 Provjeri postavku \"Koliko unaprijed\"\n" +
                "\u2022 Povuci ekran prema dolje za ru\u010dno osvje\u017eavanje",

        "10. SMS se ne \u0161alje" to
                "\u2022 Provjeri jesu li SMS dozvole odobrene\n" +
                "\u2022 Provjeri format broja u opisu doga\u0111aja\n" +
                "\u2022 Provjeri GSM signal i SIM karticu\n" +
                "\u2022 Na nekim ure\u0111ajima: Postavke \u2192 Privatnost \u2192 Dozvole \u2192 SMS \u2192 RemindOr",

        "11. Novi kalendar nije vidljiv" to
                "Ako si dodao novi kalendar ali ga RemindOr ne vidi, problem je u sinkronizaciji izme\u0111u Google Calendar appa i Android sustava.\n\n" +
                "Rje\u0161enje:\n" +
                "Postavke \u2192 Ra\u010duni i sigurnosna kopija \u2192 Upravljanje ra\u010dunima \u2192 [Google ra\u010dun] \u2192 Sinkronizacija ra\u010duna \u2192 provjeri je li Kalendar uklju\u010den\n\n" +
                "\u2022 Ako je isklju\u010den \u2014 uklju\u010di i pri\u010dekaj par sekundi\n" +
                "\u2022 Ako je uklju\u010den ali ne radi \u2014 isklju\u010di pa uklju\u010di sinkronizaciju\n" +
                "\u2022 Krajnje rje\u0161enje: ukloni Google ra\u010dun s ure\u0111aja i dodaj ga ponovo\n\n" +
                "Napomena: Kalendari kreirani na webu (Google Calendar) mogu trebati nekoliko minuta za sinkronizaciju na ure\u0111aj."
    )

    /**
     * "en" list, also used for any code no when branch recognises. Section 5 lists brace
     * placeholders and section 3 shows sample phone lines; both are shown exactly as written.
     */
    private fun getSectionsEN(): List<Pair<String,String>> = listOf(
        "1. Getting started" to
                "On first launch the app will request four permissions:\n\n" +
                "\u2022 Calendar \u2014 reading appointments\n" +
                "\u2022 SMS \u2014 sending messages to clients\n" +
                "\u2022 Notifications \u2014 receiving reminders\n" +
                "\u2022 Background activity \u2014 ensures automatic sending\n\n" +
                "All four permissions must be granted.",

        "2. Set up your work calendar" to
                "Open your browser (Chrome, Firefox, Edge...) and go to calendar.google.com " +
                "\u2014 there, create a separate work calendar that will automatically appear in your Google Calendar app.\n\n" +
                "RemindOr only reads calendars you select in Settings \u2014 this keeps work and personal appointments separate.",

        "3. Adding appointments in calendar" to
                "\u26a0\ufe0f IMPORTANT: Enter the phone number in the DESCRIPTION (Notes / Bele\u0161ke) " +
                "\u2014 NOT in the Event title!\n\n" +
                "RemindOr automatically finds phone numbers in the event description.\n\n" +
                "Event title: Client name or appointment name\n\n" +
                "Event description \u2014 single client:\n" +
                "Emma Smith\n+38591234567\n\n" +
                "Event description \u2014 group appointment:\n" +
                "Group appointment\n+38591234567\n+38598765432\n\n" +
                "The number must be on its own line.\n" +
                "Accepted formats: +38591234567, 091234567.",

        "4. Loading and sending reminders" to
                "Appointments load automatically every time the app opens.\n\n" +
                "If you added a new appointment while the app was open, pull down to refresh.\n\n" +
                "Manual sending:\n" +
                "1. Uncheck clients you don't want to notify\n" +
                "2. Tap \"Send to selected\"\n\n" +
                "Automatic reminder:\n" +
                "When schedule is active, RemindOr will send a notification or automatic SMS at the set time.",

        "5. Placeholders in message text" to
                "You can use these placeholders:\n\n" +
                "{time} \u2014 appointment time (e.g. 14:30)\n" +
                "{date} \u2014 full date (e.g. 25.03.2026)\n" +
                "{day} \u2014 day number (e.g. 25)\n" +
                "{day_name} \u2014 day name (e.g. Wednesday)\n" +
                "{month} \u2014 month number (e.g. 3)\n" +
                "{mon_name} \u2014 month name (e.g. March)\n" +
                "{year} \u2014 year (e.g. 2026)\n\n" +
                "Example:\nDear client, reminder for your appointment on {day_name} {date} at {time}. Thank you!",

        "6. Settings" to
                "Calendars \u2014 choose which calendars RemindOr reads.\n\n" +
                "Message text \u2014 customize SMS with placeholders.\n\n" +
                "Daily reminder \u2014 enable for automatic operation.\n\n" +
                "Send mode \u2014 automatic SMS or notification for manual review.\n\n" +
                "Check time \u2014 what time of day to trigger.\n\n" +
                "How far ahead \u2014 today, tomorrow, 2\u20137 days ahead.",

        "7. App keeps closing" to
                "Cause: Aggressive battery optimization (Samsung, Honor, Huawei and others).\n\n" +
                "Solution:\n" +
                "Settings \u2192 Apps \u2192 RemindOr \u2192 Battery \u2192 Unrestricted\n\n" +
                "Without this step, automatic reminders may not work reliably.",

        "8. Reminder not arriving" to
                "\u2022 Set battery to \"Unrestricted\" (see above)\n" +
                "\u2022 Check that notifications are allowed\n" +
                "\u2022 Check that schedule is active in Settings\n" +
                "\u2022 Check that the correct time and date are set",

        "9. Appointments not loading" to
                "\u2022 Make sure the phone number is in the event DESCRIPTION \u2014 not in the Title\n" +
                "\u2022 Phone number must be on its own line in event description\n" +
                "\u2022 Check selected calendars in Settings\n" +
                "\u2022 Check \"How far ahead\" setting\n" +
                "\u2022 Pull down to manually refresh",

        "10. SMS not sending" to
                "\u2022 Check that SMS permission is granted\n" +
                "\u2022 Check phone number format in event description\n" +
                "\u2022 Check GSM signal and SIM card\n" +
                "\u2022 On some devices: Settings \u2192 Privacy \u2192 Permissions \u2192 SMS \u2192 RemindOr",

        "11. New calendar not visible" to
                "If you added a new calendar but RemindOr can't see it, the issue is synchronization between the Google Calendar app and the Android system.\n\n" +
                "Solution:\n" +
                "Settings \u2192 Accounts and backup \u2192 Manage accounts \u2192 [Google account] \u2192 Sync account \u2192 make sure Calendar is enabled\n\n" +
                "\u2022 If disabled \u2014 enable it and wait a few seconds\n" +
                "\u2022 If enabled but not working \u2014 toggle sync off and back on\n" +
                "\u2022 Last resort: remove the Google account from the device and add it again\n\n" +
                "Note: Calendars created on the web (Google Calendar) may take a few minutes to sync to the device."
    )

    /**
     * "bs" list: same eleven sections in the same order as the others, so the index-based extras
     * and colours land on matching headings. Its row-1 extra layout comes from the _hr resource.
     */
    private fun getSectionsBS(): List<Pair<String,String>> = listOf(
        "1. Po\u010detak rada" to
                "Pri prvom pokretanju app \u0107e tra\u017eiti \u010detiri dozvole:\n\n" +
                "\u2022 Kalendar \u2014 \u010ditanje termina\n" +
                "\u2022 SMS \u2014 slanje poruka klijentima\n" +
                "\u2022 Obavje\u0161tenja \u2014 primanje podsjetnika\n" +
                "\u2022 Pozadinski rad \u2014 osigurava automatsko slanje\n\n" +
                "Sve \u010detiri dozvole moraju biti odobrene.",

        "2. Postavi kalendar za posao" to
                "Otvori preglednik (Chrome, Firefox, Edge...) i idi na calendar.google.com " +
                "\u2014 tamo kreiraj zasebni kalendar za posao koji \u0107e se automatski pojaviti u Google Calendar appu.\n\n" +
                "RemindOr \u010dita samo kalendare koje odabere\u0161 u Postavkama \u2014 tako razdvaja\u0161 poslovne od privatnih termina.",

        "3. Unos termina u kalendar" to
                "\u26a0\ufe0f VA\u017dNO: Broj telefona upi\u0161i u OPIS doga\u0111aja (Notes / Bilje\u0161ke) " +
                "\u2014 NIKAKO u Naziv doga\u0111aja!\n\n" +
                "RemindOr automatski pronalazi broj telefona u opisu doga\u0111aja.\n\n" +
                "Naziv doga\u0111aja: Ime klijenta ili naziv termina\n\n" +
                "Opis doga\u0111aja \u2014 jedan klijent:\n" +
                "Ana Kova\u010d\n+38761234567\n\n" +
                "Opis doga\u0111aja \u2014 grupni termin:\n" +
                "Grupni termin\n+38761234567\n+38765432198\n\n" +
                "Broj mora biti u zasebnom redu.\n" +
                "Prihva\u0107eni formati: +38761234567, 061234567.",

        "4. U\u010ditavanje i slanje podsjetnika" to
                "Termini se u\u010ditavaju automatski pri svakom pokretanju.\n\n" +
                "Ako si dodao novi termin dok je app otvorena, povuci ekran prema dolje za osvje\u017eavanje.\n\n" +
                "Ru\u010dno slanje:\n" +
                "1. Odznaci klijente kojima ne \u017eeli\u0161 slati\n" +
                "2. Tapni \"Po\u0161alji ozna\u010denima\"\n\n" +
                "Automatski podsjetnik:\n" +
                "Kada je raspored aktivan, RemindOr \u0107e u zadano vrijeme poslati obavje\u0161tenje ili automatski SMS.",

        "5. Placeholderi u tekstu poruke" to
                "U tekstu poruke mo\u017ee\u0161 koristiti:\n\n" +
                "{vrijeme} \u2014 sat termina (npr. 14:30)\n" +
                "{datum} \u2014 puni datum (npr. 25.03.2026)\n" +
                "{dan} \u2014 broj dana (npr. 25)\n" +
                "{dan_ime} \u2014 naziv dana (npr. srijeda)\n" +
                "{mjesec} \u2014 broj mjeseca (npr. 3)\n" +
                "{mj_ime} \u2014 naziv mjeseca (npr. mart)\n" +
                "{godina} \u2014 godina (npr. 2026)\n\n" +
                "Primjer:\nPo\u0161tovani/a, podsje\u0107amo Vas na termin u {dan_ime} {datum} " +
                "u {vrijeme}. Hvala!",

        "6. Postavke" to
                "Kalendari \u2014 odaberi koje kalendare RemindOr \u010dita.\n\n" +
                "Tekst poruke \u2014 prilagodi SMS s placeholderima.\n\n" +
                "Dnevni podsjetnik \u2014 uklju\u010di za automatski rad.\n\n" +
                "Na\u010din slanja \u2014 automatski SMS ili obavje\u0161tenje za ru\u010dni pregled.\n\n" +
                "Vrijeme provjere \u2014 u koje doba dana se pokre\u0107e.\n\n" +
                "Koliko unaprijed \u2014 danas, sutra, 2\u20137 dana unaprijed.",

        "7. App se gasi sama" to
                "Uzrok: Agresivna optimizacija baterije (Samsung, Honor, Huawei i drugi).\n\n" +
                "Rje\u0161enje:\n" +
                "Postavke \u2192 Aplikacije \u2192 RemindOr \u2192 Baterija \u2192 Bez ograni\u010denja\n\n" +
                "Bez ovog koraka automatski podsjetnici ne\u0107e pouzdano raditi.",

        "8. Podsjetnik ne sti\u017ee" to
                "\u2022 Postavi bateriju na \"Bez ograni\u010denja\" (vidi gore)\n" +
                "\u2022 Provjeri jesu li obavje\u0161tenja dopu\u0161tena\n" +
                "\u2022 Provjeri je li raspored aktivan u Postavkama\n" +
                "\u2022 Provjeri je li ispravno postavljen datum i sat provjere",

        "9. Termini se ne u\u010ditavaju" to
                "\u2022 Provjeri je li broj telefona u OPISU doga\u0111aja \u2014 ne u Nazivu\n" +
                "\u2022 Broj telefona mora biti u zasebnom redu u opisu doga\u0111aja\n" +
                "\u2022 Provjeri odabrane kalendare u Postavkama\n" +
                "\u2022 Provjeri postavku \"Koliko unaprijed\"\n" +
                "\u2022 Povuci ekran prema dolje za ru\u010dno osvje\u017eavanje",

        "10. SMS se ne \u0161alje" to
                "\u2022 Provjeri jesu li SMS dozvole odobrene\n" +
                "\u2022 Provjeri format broja u opisu doga\u0111aja\n" +
                "\u2022 Provjeri GSM signal i SIM karticu\n" +
                "\u2022 Na nekim ure\u0111ajima: Postavke \u2192 Privatnost \u2192 Dozvole \u2192 SMS \u2192 RemindOr",

        "11. Novi kalendar nije vidljiv" to
                "Ako si dodao novi kalendar ali ga RemindOr ne vidi, problem je u sinkronizaciji izme\u0111u Google Calendar aplikacije i Android sistema.\n\n" +
                "Rje\u0161enje:\n" +
                "Postavke \u2192 Ra\u010duni i sigurnosna kopija \u2192 Upravljanje ra\u010dunima \u2192 [Google ra\u010dun] \u2192 Sinkronizacija ra\u010duna \u2192 provjeri je li Kalendar uklju\u010den\n\n" +
                "\u2022 Ako je isklju\u010den \u2014 uklju\u010di i pri\u010dekaj par sekundi\n" +
                "\u2022 Ako je uklju\u010den ali ne radi \u2014 isklju\u010di pa uklju\u010di sinkronizaciju\n" +
                "\u2022 Krajnje rje\u0161enje: ukloni Google ra\u010dun s ure\u0111aja i dodaj ga ponovo\n\n" +
                "Napomena: Kalendari kreirani na webu mogu trebati nekoliko minuta za sinkronizaciju na ure\u0111aj."
    )

    /**
     * "sr" list: eleven sections in the shared order. Placeholder names in section 5 are only
     * display text here, like those in the other lists.
     */
    private fun getSectionsSR(): List<Pair<String,String>> = listOf(
        "1. Po\u010detak rada" to
                "Pri prvom pokretanju app \u0107e tra\u017eiti \u010detiri dozvole:\n\n" +
                "\u2022 Kalendar \u2014 \u010ditanje termina\n" +
                "\u2022 SMS \u2014 slanje poruka klijentima\n" +
                "\u2022 Obave\u0161tenja \u2014 primanje podsetnika\n" +
                "\u2022 Pozadinski rad \u2014 obezbe\u0111uje automatsko slanje\n\n" +
                "Sve \u010detiri dozvole moraju biti odobrene.",

        "2. Podesi kalendar za posao" to
                "Otvori preglednik (Chrome, Firefox, Edge...) i idi na calendar.google.com " +
                "\u2014 tamo kreiraj poseban kalendar za posao koji \u0107e se automatski pojaviti u Google Calendar appu.\n\n" +
                "RemindOr \u010dita samo kalendare koje odabere\u0161 u Pode\u0161avanjima \u2014 tako razdvaja\u0161 poslovne od privatnih termina.",

        "3. Unos termina u kalendar" to
                "\u26a0\ufe0f VA\u017dNO: Broj telefona upi\u0161i u OPIS doga\u0111aja (Notes / Bele\u0161ke) " +
                "\u2014 NIKAKO u Naziv doga\u0111aja!\n\n" +
                "RemindOr automatski pronalazi broj telefona u opisu doga\u0111aja.\n\n" +
                "Naziv doga\u0111aja: Ime klijenta ili naziv termina\n\n" +
                "Opis doga\u0111aja \u2014 jedan klijent:\n" +
                "Ana Kova\u010d\n+38161234567\n\n" +
                "Opis doga\u0111aja \u2014 grupni termin:\n" +
                "Grupni termin\n+38161234567\n+38165432198\n\n" +
                "Broj mora biti u posebnom redu.\n" +
                "Prihva\u0107eni formati: +38161234567, 061234567.",

        "4. U\u010ditavanje i slanje podsetnika" to
                "Termini se u\u010ditavaju automatski pri svakom pokretanju.\n\n" +
                "Ako si dodao novi termin dok je app otvorena, povuci ekran nadole za osve\u017eavanje.\n\n" +
                "Ru\u010dno slanje:\n" +
                "1. Odznaci klijente kojima ne \u017eeli\u0161 slati\n" +
                "2. Tapni \"Po\u0161alji ozna\u010denima\"\n\n" +
                "Automatski podsetnik:\n" +
                "Kada je raspored aktivan, RemindOr \u0107e u zadato vreme poslati obave\u0161tenje ili automatski SMS.",

        "5. Placeholderi u tekstu poruke" to
                "U tekstu poruke mo\u017ee\u0161 koristiti:\n\n" +
                "{vreme} \u2014 sat termina (npr. 14:30)\n" +
                "{datum} \u2014 puni datum (npr. 25.03.2026)\n" +
                "{dan} \u2014 broj dana (npr. 25)\n" +
                "{dan_ime} \u2014 naziv dana (npr. sreda)\n" +
                "{mesec} \u2014 broj meseca (npr. 3)\n" +
                "{mes_ime} \u2014 naziv meseca (npr. mart)\n" +
                "{godina} \u2014 godina (npr. 2026)\n\n" +
                "Primer:\nPo\u0161tovani/a, podse\u0107amo Vas na termin u {dan_ime} {datum} " +
                "u {vreme}. Hvala!",

        "6. Pode\u0161avanja" to
                "Kalendari \u2014 odaberi koje kalendare RemindOr \u010dita.\n\n" +
                "Tekst poruke \u2014 prilagodi SMS placeholderima.\n\n" +
                "Dnevni podsetnik \u2014 uklju\u010di za automatski rad.\n\n" +
                "Na\u010din slanja \u2014 automatski SMS ili obave\u0161tenje za ru\u010dni pregled.\n\n" +
                "Vreme provere \u2014 u koje doba dana se pokre\u0107e.\n\n" +
                "Koliko unapred \u2014 danas, sutra, 2\u20137 dana unapred.",

        "7. App se gasi sama" to
                "Uzrok: Agresivna optimizacija baterije (Samsung, Honor, Huawei i drugi).\n\n" +
                "Re\u0161enje:\n" +
                "Pode\u0161avanja \u2192 Aplikacije \u2192 RemindOr \u2192 Baterija \u2192 Bez ograni\u010denja\n\n" +
                "Bez ovog koraka automatski podsetnici ne\u0107e pouzdano raditi.",

        "8. Podsetnik ne sti\u017ee" to
                "\u2022 Postavi bateriju na \"Bez ograni\u010denja\" (vidi gore)\n" +
                "\u2022 Proveri jesu li obave\u0161tenja dozvoljena\n" +
                "\u2022 Proveri je li raspored aktivan u Pode\u0161avanjima\n" +
                "\u2022 Proveri je li ispravno postavljen datum i sat provere",

        "9. Termini se ne u\u010ditavaju" to
                "\u2022 Proveri je li broj telefona u OPISU doga\u0111aja \u2014 ne u Nazivu\n" +
                "\u2022 Broj telefona mora biti u posebnom redu u opisu doga\u0111aja\n" +
                "\u2022 Proveri odabrane kalendare u Pode\u0161avanjima\n" +
                "\u2022 Proveri pode\u0161avanje \"Koliko unapred\"\n" +
                "\u2022 Povuci ekran nadole za ru\u010dno osve\u017eavanje",

        "10. SMS se ne \u0161alje" to
                "\u2022 Proveri jesu li SMS dozvole odobrene\n" +
                "\u2022 Proveri format broja u opisu doga\u0111aja\n" +
                "\u2022 Proveri GSM signal i SIM karticu\n" +
                "\u2022 Na nekim ure\u0111ajima: Pode\u0161avanja \u2192 Privatnost \u2192 Dozvole \u2192 SMS \u2192 RemindOr",

        "11. Novi kalendar nije vidljiv" to
                "Ako si dodao novi kalendar ali ga RemindOr ne vidi, problem je u sinhronizaciji izme\u0111u Google Calendar aplikacije i Android sistema.\n\n" +
                "Re\u0161enje:\n" +
                "Pode\u0161avanja \u2192 Nalozi i sigurnosna kopija \u2192 Upravljanje nalozima \u2192 [Google nalog] \u2192 Sinhronizacija naloga \u2192 proveri je li Kalendar uklju\u010den\n\n" +
                "\u2022 Ako je isklju\u010den \u2014 uklju\u010di i sa\u010dekaj par sekundi\n" +
                "\u2022 Ako je uklju\u010den ali ne radi \u2014 isklju\u010di pa uklju\u010di sinhronizaciju\n" +
                "\u2022 Krajnje re\u0161enje: ukloni Google nalog s ure\u0111aja i dodaj ga ponovo\n\n" +
                "Napomena: Kalendari kreirani na vebu mogu trebati nekoliko minuta za sinhronizaciju na ure\u0111aj."
    )

    /**
     * "sl" list: eleven sections in the shared order, so positions 1, 2 and 6 onward mean the same
     * sections as in the other languages.
     */
    private fun getSectionsSL(): List<Pair<String,String>> = listOf(
        "1. Za\u010detek" to
                "Ob prvem zagonu bo aplikacija zahtevala \u0161tiri dovoljenja:\n\n" +
                "\u2022 Koledar \u2014 branje terminov\n" +
                "\u2022 SMS \u2014 po\u0161iljanje sporo\u010dil strankam\n" +
                "\u2022 Obvestila \u2014 prejemanje opomnikov\n" +
                "\u2022 Delovanje v ozadju \u2014 zagotavlja samodejno po\u0161iljanje\n\n" +
                "Vsa \u0161tiri dovoljenja morajo biti odobrena.",

        "2. Nastavi poslovni koledar" to
                "Odpri brskalnik (Chrome, Firefox, Edge...) in pojdi na calendar.google.com " +
                "\u2014 tam ustvari lo\u010den koledar za delo, ki se bo samodejno pojavil v aplikaciji Google Calendar.\n\n" +
                "RemindOr bere samo koledarje, ki jih izbere\u0161 v Nastavitvah \u2014 tako lo\u010di\u0161 poslovne od zasebnih terminov.",

        "3. Vnos terminov v koledar" to
                "\u26a0\ufe0f POMEMBNO: Telefonsko \u0161tevilko vpi\u0161i v OPIS dogodka " +
                "(Notes / Opombe) \u2014 NIKOLI v naslov dogodka!\n\n" +
                "RemindOr samodejno najde telefonske \u0161tevilke v opisu dogodka.\n\n" +
                "Naslov dogodka: Ime stranke ali naziv termina\n\n" +
                "Opis dogodka \u2014 ena stranka:\n" +
                "Ana Kova\u010d\n+38641234567\n\n" +
                "Opis dogodka \u2014 skupinski termin:\n" +
                "Skupinski termin\n+38641234567\n+38645432198\n\n" +
                "\u0160tevilka mora biti v svoji vrstici.\n" +
                "Sprejeti formati: +38641234567, 041234567.",

        "4. Nalaganje in po\u0161iljanje opomnikov" to
                "Termini se nalo\u017eijo samodejno ob vsakem zagonu.\n\n" +
                "\u010ce si dodal nov termin med odprtjem aplikacije, povleci zaslon navzdol za osve\u017eitev.\n\n" +
                "Ro\u010dno po\u0161iljanje:\n" +
                "1. Odznaci stranke, ki jim ne \u017eeli\u0161 po\u0161iljati\n" +
                "2. Tapni \"Po\u0161lji ozna\u010denim\"\n\n" +
                "Samodejni opomnik:\n" +
                "Ko je urnik aktiven, bo RemindOr ob nastavljenem \u010dasu poslal obvestilo ali samodejni SMS.",

        "5. Nadomestni znaki v besedilu sporo\u010dila" to
                "V besedilu sporo\u010dila lahko uporabi\u0161:\n\n" +
                "{\u010das} \u2014 ura termina (npr. 14:30)\n" +
                "{datum} \u2014 polni datum (npr. 25.03.2026)\n" +
                "{dan} \u2014 \u0161tevilka dneva (npr. 25)\n" +
                "{dan_ime} \u2014 ime dneva (npr. sreda)\n" +
                "{mesec} \u2014 \u0161tevilka meseca (npr. 3)\n" +
                "{mes_ime} \u2014 ime meseca (npr. marec)\n" +
                "{leto} \u2014 leto (npr. 2026)\n\n" +
                "Primer:\nSpo\u0161tovani/a, opominjamo vas na termin {dan_ime}, {datum} ob {\u010das}. Hvala!",

        "6. Nastavitve" to
                "Koledarji \u2014 izberi, katere koledarje RemindOr bere.\n\n" +
                "Besedilo sporo\u010dila \u2014 prilagodi SMS z nadomestnimi znaki.\n\n" +
                "Dnevni opomnik \u2014 vklopi za samodejno delovanje.\n\n" +
                "Na\u010din po\u0161iljanja \u2014 samodejni SMS ali obvestilo za ro\u010dni pregled.\n\n" +
                "\u010cas preverjanja \u2014 ob kateri uri se spro\u017ei.\n\n" +
                "Kako dale\u010d naprej \u2014 danes, jutri, 2\u20137 dni naprej.",

        "7. Aplikacija se sama zapre" to
                "Vzrok: Agresivna optimizacija baterije (Samsung, Honor, Huawei in drugi).\n\n" +
                "Re\u0161itev:\n" +
                "Nastavitve \u2192 Aplikacije \u2192 RemindOr \u2192 Baterija \u2192 Brez omejitev\n\n" +
                "Brez tega koraka samodejni opomniki ne bodo zanesljivo delovali.",

        "8. Opomnik ne prispe" to
                "\u2022 Nastavi baterijo na \"Brez omejitev\" (glej zgoraj)\n" +
                "\u2022 Preveri, ali so obvestila dovoljena\n" +
                "\u2022 Preveri, ali je urnik aktiven v Nastavitvah\n" +
                "\u2022 Preveri, ali sta datum in \u010das preverjanja pravilno nastavljena",

        "9. Termini se ne nalo\u017eijo" to
                "\u2022 Preveri, ali je telefonska \u0161tevilka v OPISU dogodka \u2014 ne v naslovu\n" +
                "\u2022 Telefonska \u0161tevilka mora biti v svoji vrstici v opisu dogodka\n" +
                "\u2022 Preveri izbrane koledarje v Nastavitvah\n" +
                "\u2022 Preveri nastavitev \"Kako dale\u010d naprej\"\n" +
                "\u2022 Povleci zaslon navzdol za ro\u010dno osve\u017eitev",

        "10. SMS se ne po\u0161lje" to
                "\u2022 Preveri, ali je dovoljenje za SMS odobreno\n" +
                "\u2022 Preveri format \u0161tevilke v opisu dogodka\n" +
                "\u2022 Preveri GSM signal in SIM kartico\n" +
                "\u2022 Na nekaterih napravah: Nastavitve \u2192 Zasebnost \u2192 Dovoljenja \u2192 SMS \u2192 RemindOr",

        "11. Nov koledar ni viden" to
                "\u010ce si dodal nov koledar, pa ga RemindOr ne vidi, je te\u017eava v sinhronizaciji med aplikacijo Google Calendar in sistemom Android.\n\n" +
                "Re\u0161itev:\n" +
                "Nastavitve \u2192 Ra\u010duni in varnostna kopija \u2192 Upravljanje ra\u010dunov \u2192 [Google ra\u010dun] \u2192 Sinhronizacija ra\u010duna \u2192 preveri, ali je Koledar vklju\u010den\n\n" +
                "\u2022 \u010ce je izklopljen \u2014 vklopi in po\u010dakaj nekaj sekund\n" +
                "\u2022 \u010ce je vklopljen, a ne deluje \u2014 izklopi in znova vklopi sinhronizacijo\n" +
                "\u2022 Zadnja mo\u017enost: odstrani Google ra\u010dun z naprave in ga znova dodaj\n\n" +
                "Opomba: Koledarji, ustvarjeni na spletu (Google Calendar), se lahko sinhronizirajo z napravo \u010dez nekaj minut."
    )

    private fun getSectionsMK(): List<Pair<String,String>> = listOf(
        "1. \u041f\u043e\u0447\u0435\u0442\u043e\u043a" to
                "\u041f\u0440\u0438 \u043f\u0440\u0432\u043e\u0442\u043e \u0441\u0442\u0430\u0440\u0442\u0443\u0432\u0430\u045a\u0435 \u0430\u043f\u043b\u0438\u043a\u0430\u0446\u0438\u0458\u0430\u0442\u0430 \u045c\u0435 \u043f\u043e\u0431\u0430\u0440\u0430 " +
                "\u0447\u0435\u0442\u0438\u0440\u0438 \u0434\u043e\u0437\u0432\u043e\u043b\u0438:\n\n" +
                "\u2022 \u041a\u0430\u043b\u0435\u043d\u0434\u0430\u0440 \u2014 \u0447\u0438\u0442\u0430\u045a\u0435 \u0442\u0435\u0440\u043c\u0438\u043d\u0438\n" +
                "\u2022 SMS \u2014 \u0438\u0441\u043f\u0440\u0430\u045c\u0430\u045a\u0435 \u043f\u043e\u0440\u0430\u043a\u0438 \u0434\u043e \u043a\u043b\u0438\u0435\u043d\u0442\u0438\n" +
                "\u2022 \u0418\u0437\u0432\u0435\u0441\u0442\u0443\u0432\u0430\u045a\u0430 \u2014 \u043f\u0440\u0438\u043c\u0430\u045a\u0435 \u043f\u043e\u0442\u0441\u0435\u0442\u043d\u0438\u0446\u0438\n" +
                "\u2022 \u0420\u0430\u0431\u043e\u0442\u0430 \u0432\u043e \u043f\u043e\u0437\u0430\u0434\u0438\u043d\u0430 \u2014 \u043e\u0431\u0435\u0437\u0431\u0435\u0434\u0443\u0432\u0430 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0441\u043a\u043e \u0438\u0441\u043f\u0440\u0430\u045c\u0430\u045a\u0435\n\n" +
                "\u0421\u0438\u0442\u0435 \u0447\u0435\u0442\u0438\u0440\u0438 \u0434\u043e\u0437\u0432\u043e\u043b\u0438 \u043c\u043e\u0440\u0430 \u0434\u0430 \u0431\u0438\u0434\u0430\u0442 \u043e\u0434\u043e\u0431\u0440\u0435\u043d\u0438.",

        "2. \u041f\u043e\u0441\u0442\u0430\u0432\u0438 \u043a\u0430\u043b\u0435\u043d\u0434\u0430\u0440 \u0437\u0430 \u0440\u0430\u0431\u043e\u0442\u0430" to
                "\u041e\u0442\u0432\u043e\u0440\u0438 \u043f\u0440\u0435\u043b\u0438\u0441\u0442\u0443\u0432\u0430\u0447 (Chrome, Firefox, Edge...) \u0438 " +
                "\u043e\u0434\u0438 \u043d\u0430 calendar.google.com \u2014 \u0442\u0430\u043c\u0443 \u043a\u0440\u0435\u0438\u0440\u0430\u0458 \u043f\u043e\u0441\u0435\u0431\u0435\u043d " +
                "\u043a\u0430\u043b\u0435\u043d\u0434\u0430\u0440 \u0437\u0430 \u0440\u0430\u0431\u043e\u0442\u0430 \u043a\u043e\u0458 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0441\u043a\u0438 \u045c\u0435 \u0441\u0435 \u043f\u043e\u0458\u0430\u0432\u0438 \u0432\u043e Google Calendar \u0430\u043f\u043f\u043e\u0442.\n\n" +
                "RemindOr \u0447\u0438\u0442\u0430 \u0441\u0430\u043c\u043e \u043a\u0430\u043b\u0435\u043d\u0434\u0430\u0440\u0438 \u0448\u0442\u043e \u0433\u0438 \u0438\u0437\u0431\u0438\u0440\u0430\u0448 \u0432\u043e \u041f\u043e\u0441\u0442\u0430\u0432\u043a\u0438 " +
                "\u2014 \u0442\u0430\u043a\u0430 \u0433\u0438 \u043e\u0434\u0432\u043e\u0458\u0443\u0432\u0430\u0448 \u0434\u0435\u043b\u043e\u0432\u043d\u0438\u0442\u0435 \u043e\u0434 \u043f\u0440\u0438\u0432\u0430\u0442\u043d\u0438\u0442\u0435 \u0442\u0435\u0440\u043c\u0438\u043d\u0438",

        "3. \u0412\u043d\u0435\u0441 \u043d\u0430 \u0442\u0435\u0440\u043c\u0438\u043d\u0438 \u0432\u043e \u043a\u0430\u043b\u0435\u043d\u0434\u0430\u0440" to
                "\u26a0\ufe0f \u0412\u0410\u0416\u041d\u041e: \u0422\u0435\u043b\u0435\u0444\u043e\u043d\u0441\u043a\u0438\u043e\u0442 \u0431\u0440\u043e\u0458 " +
                "\u0432\u043d\u0435\u0441\u0438 \u0432\u043e \u041e\u041f\u0418\u0421 \u043d\u0430 \u043d\u0430\u0441\u0442\u0430\u043d\u043e\u0442 " +
                "(Notes / \u0411\u0435\u043b\u0435\u0448\u043a\u0438) \u2014 \u041d\u0418\u041a\u0410\u041a\u041e \u0432\u043e \u041d\u0430\u0441\u043b\u043e\u0432 \u043d\u0430 \u043d\u0430\u0441\u0442\u0430\u043d\u043e\u0442!\n\n" +
                "RemindOr \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0441\u043a\u0438 \u0433\u043e \u043d\u0430\u043e\u0453\u0430 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0441\u043a\u0438\u043e\u0442 \u0431\u0440\u043e\u0458 \u0432\u043e \u043e\u043f\u0438\u0441\u043e\u0442 \u043d\u0430 \u043d\u0430\u0441\u0442\u0430\u043d\u043e\u0442.\n\n" +
                "\u041d\u0430\u0441\u043b\u043e\u0432 \u043d\u0430 \u043d\u0430\u0441\u0442\u0430\u043d: \u0418\u043c\u0435 \u043d\u0430 \u043a\u043b\u0438\u0435\u043d\u0442 \u0438\u043b\u0438 \u043d\u0430\u0437\u0438\u0432 \u043d\u0430 \u0442\u0435\u0440\u043c\u0438\u043d\n\n" +
                "\u041e\u043f\u0438\u0441 \u043d\u0430 \u043d\u0430\u0441\u0442\u0430\u043d \u2014 \u0435\u0434\u0435\u043d \u043a\u043b\u0438\u0435\u043d\u0442:\n" +
                "\u0410\u043d\u0430 \u041a\u043e\u0432\u0430\u0447\n+38971234567\n\n" +
                "\u041e\u043f\u0438\u0441 \u043d\u0430 \u043d\u0430\u0441\u0442\u0430\u043d \u2014 \u0433\u0440\u0443\u043f\u0435\u043d \u0442\u0435\u0440\u043c\u0438\u043d:\n" +
                "\u0413\u0440\u0443\u043f\u0435\u043d \u0442\u0435\u0440\u043c\u0438\u043d\n+38971234567\n+38975432198\n\n" +
                "\u0411\u0440\u043e\u0458\u043e\u0442 \u043c\u043e\u0440\u0430 \u0434\u0430 \u0431\u0438\u0434\u0435 \u0432\u043e \u043f\u043e\u0441\u0435\u0431\u0435\u043d \u0440\u0435\u0434.\n" +
                "\u041f\u0440\u0438\u0444\u0430\u0442\u0435\u043d\u0438 \u0444\u043e\u0440\u043c\u0430\u0442\u0438: +38971234567, 071234567.",

        "4. \u0412\u0447\u0438\u0442\u0443\u0432\u0430\u045a\u0435 \u0438 \u0438\u0441\u043f\u0440\u0430\u045c\u0430\u045a\u0435 \u043f\u043e\u0442\u0441\u0435\u0442\u043d\u0438\u0446\u0438" to
                "\u0422\u0435\u0440\u043c\u0438\u043d\u0438\u0442\u0435 \u0441\u0435 \u0432\u0447\u0438\u0442\u0443\u0432\u0430\u0430\u0442 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0441\u043a\u0438 \u043f\u0440\u0438 \u0441\u0435\u043a\u043e\u0435 \u0441\u0442\u0430\u0440\u0442\u0443\u0432\u0430\u045a\u0435.\n\n" +
                "\u0410\u043a\u043e \u0434\u043e\u0434\u0430\u043b \u043d\u043e\u0432 \u0442\u0435\u0440\u043c\u0438\u043d \u0434\u043e\u0434\u0435\u043a\u0430 \u0430\u043f\u043b\u0438\u043a\u0430\u0446\u0438\u0458\u0430\u0442\u0430 \u0435 " +
                "\u043e\u0442\u0432\u043e\u0440\u0435\u043d\u0430, \u043f\u043e\u0432\u043b\u0435\u0447\u0438 \u0433\u043e \u0435\u043a\u0440\u0430\u043d\u043e\u0442 \u043d\u0430\u0434\u043e\u043b\u0443 \u0437\u0430 \u043e\u0441\u0432\u0435\u0436\u0443\u0432\u0430\u045a\u0435.\n\n" +
                "\u0420\u0430\u0447\u043d\u043e \u0438\u0441\u043f\u0440\u0430\u045c\u0430\u045a\u0435:\n" +
                "1. \u041e\u0442\u0448\u0442\u0438\u043a\u043b\u0438\u0440\u0430\u0458 \u0433\u0438 \u043a\u043b\u0438\u0435\u043d\u0442\u0438\u0442\u0435 \u043d\u0430 \u043a\u043e\u0438 \u043d\u0435 \u0441\u0430\u043a\u0430\u0448 \u0434\u0430 \u0438\u0441\u043f\u0440\u0430\u045c\u0430\u0448\n" +
                "2. \u041f\u0440\u0438\u0442\u0438\u0441\u043d\u0438 \"\u0418\u0441\u043f\u0440\u0430\u0442\u0438 \u043d\u0430 \u043e\u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0442\u0435\"\n\n" +
                "\u0410\u0432\u0442\u043e\u043c\u0430\u0442\u0441\u043a\u0438 \u043f\u043e\u0442\u0441\u0435\u0442\u043d\u0438\u043a:\n" +
                "\u041a\u043e\u0433\u0430 \u0440\u0430\u0441\u043f\u043e\u0440\u0435\u0434\u043e\u0442 \u0435 \u0430\u043a\u0442\u0438\u0432\u0435\u043d, RemindOr " +
                "\u045c\u0435 \u0438\u0441\u043f\u0440\u0430\u0442\u0438 \u0438\u0437\u0432\u0435\u0441\u0442\u0443\u0432\u0430\u045a\u0435 \u0438\u043b\u0438 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0441\u043a\u0438 SMS \u0432\u043e \u0437\u0430\u0434\u0430\u0434\u0435\u043d\u043e \u0432\u0440\u0435\u043c\u0435.",

        "5. \u0417\u0430\u043c\u0435\u043d\u0441\u043a\u0438 \u0437\u043d\u0430\u0446\u0438 \u0432\u043e \u0442\u0435\u043a\u0441\u0442 \u043d\u0430 \u043f\u043e\u0440\u0430\u043a\u0430" to
                "\u0412\u043e \u0442\u0435\u043a\u0441\u0442\u043e\u0442 \u043d\u0430 \u043f\u043e\u0440\u0430\u043a\u0430\u0442\u0430 \u043c\u043e\u0436\u0435\u0448 " +
                "\u0434\u0430 \u043a\u043e\u0440\u0438\u0441\u0442\u0438\u0448:\n\n" +
                "{\u0432\u0440\u0435\u043c\u0435} \u2014 \u0447\u0430\u0441 \u043d\u0430 \u0442\u0435\u0440\u043c\u0438\u043d\u043e\u0442 (\u043f\u0440. 14:30)\n" +
                "{\u0434\u0430\u0442\u0443\u043c} \u2014 \u043f\u043e\u043b\u043d \u0434\u0430\u0442\u0443\u043c (\u043f\u0440. 25.03.2026)\n" +
                "{\u0434\u0435\u043d} \u2014 \u0431\u0440\u043e\u0458 \u043d\u0430 \u0434\u0435\u043d\u043e\u0442 (\u043f\u0440. 25)\n" +
                "{\u0434\u0435\u043d_\u0438\u043c\u0435} \u2014 \u043d\u0430\u0437\u0438\u0432 \u043d\u0430 \u0434\u0435\u043d\u043e\u0442 (\u043f\u0440. \u0441\u0440\u0435\u0434\u0430)\n" +
                "{\u043c\u0435\u0441\u0435\u0446} \u2014 \u0431\u0440\u043e\u0458 \u043d\u0430 \u043c\u0435\u0441\u0435\u0446\u043e\u0442 (\u043f\u0440. 3)\n" +
                "{\u043c\u0435\u0441_\u0438\u043c\u0435} \u2014 \u043d\u0430\u0437\u0438\u0432 \u043d\u0430 \u043c\u0435\u0441\u0435\u0446\u043e\u0442 (\u043f\u0440. \u043c\u0430\u0440\u0442)\n" +
                "{\u0433\u043e\u0434\u0438\u043d\u0430} \u2014 \u0433\u043e\u0434\u0438\u043d\u0430 (\u043f\u0440. 2026)\n\n" +
                "\u041f\u0440\u0438\u043c\u0435\u0440:\n" +
                "\u041f\u043e\u0447\u0438\u0442\u0443\u0432\u0430\u043d/\u0430, \u0412\u0435 \u043f\u043e\u0442\u0441\u0435\u0442\u0443\u0432\u0430\u043c\u0435 \u043d\u0430 \u0442\u0435\u0440\u043c\u0438\u043d\u043e\u0442 \u0432\u043e " +
                "{\u0434\u0435\u043d_\u0438\u043c\u0435} {\u0434\u0430\u0442\u0443\u043c} \u0432\u043e {\u0432\u0440\u0435\u043c\u0435}. \u0411\u043b\u0430\u0433\u043e\u0434\u0430\u0440\u0438\u043c\u0435!",

        "6. \u041f\u043e\u0441\u0442\u0430\u0432\u043a\u0438" to
                "\u041a\u0430\u043b\u0435\u043d\u0434\u0430\u0440\u0438 \u2014 \u0438\u0437\u0431\u0435\u0440\u0438 \u043a\u043e\u0438 \u043a\u0430\u043b\u0435\u043d\u0434\u0430\u0440\u0438 \u0433\u0438 \u0447\u0438\u0442\u0430 RemindOr.\n\n" +
                "\u0422\u0435\u043a\u0441\u0442 \u043d\u0430 \u043f\u043e\u0440\u0430\u043a\u0430 \u2014 \u043f\u0440\u0438\u0441\u043f\u043e\u0441\u043e\u0431\u0438 SMS \u0441\u043e \u0437\u0430\u043c\u0435\u043d\u0441\u043a\u0438 \u0437\u043d\u0430\u0446\u0438.\n\n" +
                "\u0414\u043d\u0435\u0432\u0435\u043d \u043f\u043e\u0442\u0441\u0435\u0442\u043d\u0438\u043a \u2014 \u0432\u043a\u043b\u0443\u0447\u0438 \u0437\u0430 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0441\u043a\u0430 \u0440\u0430\u0431\u043e\u0442\u0430.\n\n" +
                "\u041d\u0430\u0447\u0438\u043d \u043d\u0430 \u0438\u0441\u043f\u0440\u0430\u045c\u0430\u045a\u0435 \u2014 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0441\u043a\u0438 SMS \u0438\u043b\u0438 \u0438\u0437\u0432\u0435\u0441\u0442\u0443\u0432\u0430\u045a\u0435 \u0437\u0430 \u0440\u0430\u0447\u0435\u043d \u043f\u0440\u0435\u0433\u043b\u0435\u0434.\n\n" +
                "\u0412\u0440\u0435\u043c\u0435 \u043d\u0430 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u2014 \u0432\u043e \u043a\u043e\u0435 \u0434\u043e\u0431\u0430 \u0441\u0435 \u0430\u043a\u0442\u0438\u0432\u0438\u0440\u0430.\n\n" +
                "\u041a\u043e\u043b\u043a\u0443 \u043e\u0434\u043d\u0430\u043f\u0440\u0435\u0434 \u2014 \u0434\u0435\u043d\u0435\u0441, \u0443\u0442\u0440\u0435, 2\u20137 \u0434\u0435\u043d\u0430 \u043e\u0434\u043d\u0430\u043f\u0440\u0435\u0434.",

        "7. \u0410\u043f\u043b\u0438\u043a\u0430\u0446\u0438\u0458\u0430\u0442\u0430 \u0441\u0435 \u0433\u0430\u0441\u0438 \u0441\u0430\u043c\u0430" to
                "\u041f\u0440\u0438\u0447\u0438\u043d\u0430: \u0410\u0433\u0440\u0435\u0441\u0438\u0432\u043d\u0430 \u043e\u043f\u0442\u0438\u043c\u0438\u0437\u0430\u0446\u0438\u0458\u0430 \u043d\u0430 \u0431\u0430\u0442\u0435\u0440\u0438\u0458\u0430 " +
                "(Samsung, Honor, Huawei \u0438 \u0434\u0440\u0443\u0433\u0438).\n\n" +
                "\u0420\u0435\u0448\u0435\u043d\u0438\u0435:\n" +
                "\u041f\u043e\u0441\u0442\u0430\u0432\u043a\u0438 \u2192 \u0410\u043f\u043b\u0438\u043a\u0430\u0446\u0438\u0438 \u2192 RemindOr \u2192 \u0411\u0430\u0442\u0435\u0440\u0438\u0458\u0430 \u2192 \u0411\u0435\u0437 \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0443\u0432\u0430\u045a\u0430\n\n" +
                "\u0411\u0435\u0437 \u043e\u0432\u043e\u0458 \u0447\u0435\u043a\u043e\u0440 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0441\u043a\u0438\u0442\u0435 \u043f\u043e\u0442\u0441\u0435\u0442\u043d\u0438\u0446\u0438 \u043d\u0435\u043c\u0430 \u0434\u0430 \u0440\u0430\u0431\u043e\u0442\u0430\u0442 \u0434\u043e\u0432\u0435\u0440\u043b\u0438\u0432\u043e.",

        "8. \u041f\u043e\u0442\u0441\u0435\u0442\u043d\u0438\u043a\u043e\u0442 \u043d\u0435 \u043f\u0440\u0438\u0441\u0442\u0438\u0433\u043d\u0443\u0432\u0430" to
                "\u2022 \u041f\u043e\u0441\u0442\u0430\u0432\u0438 \u0431\u0430\u0442\u0435\u0440\u0438\u0458\u0430 \u043d\u0430 \"\u0411\u0435\u0437 \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0443\u0432\u0430\u045a\u0430\" (\u0432\u0438\u0434\u0438 \u043f\u043e\u0433\u043e\u0440\u0435)\n" +
                "\u2022 \u041f\u0440\u043e\u0432\u0435\u0440\u0438 \u0434\u0430\u043b\u0438 \u0438\u0437\u0432\u0435\u0441\u0442\u0443\u0432\u0430\u045a\u0430\u0442\u0430 \u0441\u0435 \u0434\u043e\u0437\u0432\u043e\u043b\u0435\u043d\u0438\n" +
                "\u2022 \u041f\u0440\u043e\u0432\u0435\u0440\u0438 \u0434\u0430\u043b\u0438 \u0440\u0430\u0441\u043f\u043e\u0440\u0435\u0434\u043e\u0442 \u0435 \u0430\u043a\u0442\u0438\u0432\u0435\u043d \u0432\u043e \u041f\u043e\u0441\u0442\u0430\u0432\u043a\u0438\u0442\u0435\n" +
                "\u2022 \u041f\u0440\u043e\u0432\u0435\u0440\u0438 \u0434\u0430\u043b\u0438 \u0434\u0430\u0442\u0443\u043c\u043e\u0442 \u0438 \u0447\u0430\u0441\u043e\u0442 \u043d\u0430 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u0441\u0435 \u043f\u0440\u0430\u0432\u0438\u043b\u043d\u043e \u043f\u043e\u0441\u0442\u0430\u0432\u0435\u043d\u0438",

        "9. \u0422\u0435\u0440\u043c\u0438\u043d\u0438\u0442\u0435 \u043d\u0435 \u0441\u0435 \u0432\u0447\u0438\u0442\u0443\u0432\u0430\u0430\u0442" to
                "\u2022 \u041f\u0440\u043e\u0432\u0435\u0440\u0438 \u0434\u0430\u043b\u0438 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0441\u043a\u0438\u043e\u0442 \u0431\u0440\u043e\u0458 \u0435 \u0432\u043e " +
                "\u041e\u041f\u0418\u0421 \u043d\u0430 \u043d\u0430\u0441\u0442\u0430\u043d\u043e\u0442 \u2014 \u043d\u0435 \u0432\u043e \u041d\u0430\u0441\u043b\u043e\u0432\u043e\u0442\n" +
                "\u2022 \u0422\u0435\u043b\u0435\u0444\u043e\u043d\u0441\u043a\u0438\u043e\u0442 \u0431\u0440\u043e\u0458 \u043c\u043e\u0440\u0430 \u0434\u0430 \u0431\u0438\u0434\u0435 " +
                "\u0432\u043e \u043f\u043e\u0441\u0435\u0431\u0435\u043d \u0440\u0435\u0434 \u0432\u043e \u043e\u043f\u0438\u0441\u043e\u0442 \u043d\u0430 \u043d\u0430\u0441\u0442\u0430\u043d\u043e\u0442\n" +
                "\u2022 \u041f\u0440\u043e\u0432\u0435\u0440\u0438 \u0433\u0438 \u0438\u0437\u0431\u0440\u0430\u043d\u0438\u0442\u0435 \u043a\u0430\u043b\u0435\u043d\u0434\u0430\u0440\u0438 \u0432\u043e \u041f\u043e\u0441\u0442\u0430\u0432\u043a\u0438\u0442\u0435\n" +
                "\u2022 \u041f\u0440\u043e\u0432\u0435\u0440\u0438 \u0458\u0430 \u043f\u043e\u0441\u0442\u0430\u0432\u043a\u0430\u0442\u0430 \"\u041a\u043e\u043b\u043a\u0443 \u043e\u0434\u043d\u0430\u043f\u0440\u0435\u0434\"\n" +
                "\u2022 \u041f\u043e\u0432\u043b\u0435\u0447\u0438 \u0433\u043e \u0435\u043a\u0440\u0430\u043d\u043e\u0442 \u043d\u0430\u0434\u043e\u043b\u0443 \u0437\u0430 \u0440\u0430\u0447\u043d\u043e \u043e\u0441\u0432\u0435\u0436\u0443\u0432\u0430\u045a\u0435",

        "10. SMS \u043d\u0435 \u0441\u0435 \u0438\u0441\u043f\u0440\u0430\u045c\u0430" to
                "\u2022 \u041f\u0440\u043e\u0432\u0435\u0440\u0438 \u0434\u0430\u043b\u0438 SMS \u0434\u043e\u0437\u0432\u043e\u043b\u0438\u0442\u0435 \u0441\u0435 \u043e\u0434\u043e\u0431\u0440\u0435\u043d\u0438\n" +
                "\u2022 \u041f\u0440\u043e\u0432\u0435\u0440\u0438 \u0433\u043e \u0444\u043e\u0440\u043c\u0430\u0442\u043e\u0442 \u043d\u0430 \u0431\u0440\u043e\u0458\u043e\u0442 \u0432\u043e \u043e\u043f\u0438\u0441\u043e\u0442 \u043d\u0430 \u043d\u0430\u0441\u0442\u0430\u043d\u043e\u0442\n" +
                "\u2022 \u041f\u0440\u043e\u0432\u0435\u0440\u0438 GSM \u0441\u0438\u0433\u043d\u0430\u043b \u0438 SIM \u043a\u0430\u0440\u0442\u0438\u0447\u043a\u0430\n" +
                "\u2022 \u041d\u0430 \u043d\u0435\u043a\u043e\u0438 \u0443\u0440\u0435\u0434\u0438: \u041f\u043e\u0441\u0442\u0430\u0432\u043a\u0438 \u2192 " +
                "\u041f\u0440\u0438\u0432\u0430\u0442\u043d\u043e\u0441\u0442 \u2192 \u0414\u043e\u0437\u0432\u043e\u043b\u0438 \u2192 SMS \u2192 RemindOr",

        "11. \u041d\u043e\u0432\u0438\u043e\u0442 \u043a\u0430\u043b\u0435\u043d\u0434\u0430\u0440 \u043d\u0435 \u0435 \u0432\u0438\u0434\u043b\u0438\u0432" to
                "\u0410\u043a\u043e \u0434\u043e\u0434\u0430\u043b \u043d\u043e\u0432 \u043a\u0430\u043b\u0435\u043d\u0434\u0430\u0440, " +
                "\u043d\u043e RemindOr \u043d\u0435 \u0433\u043e \u0433\u043b\u0435\u0434\u0430, \u043f\u0440\u043e\u0431\u043b\u0435\u043c\u043e\u0442 " +
                "\u0435 \u0432\u043e \u0441\u0438\u043d\u0445\u0440\u043e\u043d\u0438\u0437\u0430\u0446\u0438\u0458\u0430\u0442\u0430 " +
                "\u043f\u043e\u043c\u0435\u0453\u0443 Google Calendar \u0430\u043f\u043f\u043e\u0442 \u0438 " +
                "Android \u0441\u0438\u0441\u0442\u0435\u043c\u043e\u0442.\n\n" +
                "\u0420\u0435\u0448\u0435\u043d\u0438\u0435:\n" +
                "\u041f\u043e\u0441\u0442\u0430\u0432\u043a\u0438 \u2192 \u0421\u043c\u0435\u0442\u043a\u0438 \u0438 \u0441\u0438\u0433\u0443\u0440\u043d\u043e\u0441\u043d\u0430 \u043a\u043e\u043f\u0438\u0458\u0430 \u2192 " +
                "\u0423\u043f\u0440\u0430\u0432\u0443\u0432\u0430\u045a\u0435 \u0441\u043e \u0441\u043c\u0435\u0442\u043a\u0438 \u2192 [Google \u0441\u043c\u0435\u0442\u043a\u0430] \u2192 " +
                "\u0421\u0438\u043d\u0445\u0440\u043e\u043d\u0438\u0437\u0430\u0446\u0438\u0458\u0430 \u2192 " +
                "\u043f\u0440\u043e\u0432\u0435\u0440\u0438 \u0434\u0430\u043b\u0438 \u041a\u0430\u043b\u0435\u043d\u0434\u0430\u0440 \u0435 \u0432\u043a\u043b\u0443\u0447\u0435\u043d\n\n" +
                "\u2022 \u0410\u043a\u043e \u0435 \u0438\u0441\u043a\u043b\u0443\u0447\u0435\u043d \u2014 " +
                "\u0432\u043a\u043b\u0443\u0447\u0438 \u0433\u043e \u0438 \u043f\u043e\u0447\u0435\u043a\u0430\u0458 \u043d\u0435\u043a\u043e\u043b\u043a\u0443 \u0441\u0435\u043a\u0443\u043d\u0434\u0438\n" +
                "\u2022 \u0410\u043a\u043e \u0435 \u0432\u043a\u043b\u0443\u0447\u0435\u043d, \u043d\u043e \u043d\u0435 \u0440\u0430\u0431\u043e\u0442\u0438 \u2014 " +
                "\u0438\u0441\u043a\u043b\u0443\u0447\u0438 \u0438 \u043f\u0430\u043a \u0432\u043a\u043b\u0443\u0447\u0438 \u0441\u0438\u043d\u0445\u0440\u043e\u043d\u0438\u0437\u0430\u0446\u0438\u0458\u0430\n" +
                "\u2022 \u041a\u0440\u0430\u0458\u043d\u043e \u0440\u0435\u0448\u0435\u045a\u0435: \u043e\u0442\u0441\u0442\u0440\u0430\u043d\u0438 \u0433\u043e " +
                "Google \u0441\u043c\u0435\u0442\u043a\u0430 \u043e\u0434 \u0443\u0440\u0435\u0434\u043e\u0442 \u0438 \u0434\u043e\u0434\u0430\u0458 \u0433\u043e \u043f\u043e\u0432\u0442\u043e\u0440\u043d\u043e\n\n" +
                "\u041d\u0430\u043f\u043e\u043c\u0435\u043d\u0430: \u041a\u0430\u043b\u0435\u043d\u0434\u0430\u0440\u0438\u0442\u0435 " +
                "\u043a\u0440\u0435\u0438\u0440\u0430\u043d\u0438 \u043d\u0430 \u0432\u0435\u0431 \u043c\u043e\u0436\u0435 " +
                "\u0434\u0430 \u043f\u043e\u0442\u0440\u0435\u0431\u0430\u0430\u0442 \u043d\u0435\u043a\u043e\u043b\u043a\u0443 " +
                "\u043c\u0438\u043d\u0443\u0442\u0438 \u0437\u0430 \u0441\u0438\u043d\u0445\u0440\u043e\u043d\u0438\u0437\u0430\u0446\u0438\u0458\u0430 " +
                "\u043d\u0430 \u0443\u0440\u0435\u0434\u043e\u0442."
    )

    /**
     * "cnj" list: eleven sections in the shared order. Its row-1 extra layout comes from the else
     * branch, which is the _hr resource, while row 2 has its own cnj layout.
     */
    private fun getSectionsCNJ(): List<Pair<String,String>> = listOf(
        "1. Po\u010detak rada" to
                "Pri prvom pokretanju app \u0107e tra\u017eiti \u010detiri dozvole:\n\n" +
                "\u2022 Kalendar \u2014 \u010ditanje termina\n" +
                "\u2022 SMS \u2014 slanje poruka klijentima\n" +
                "\u2022 Obavje\u0161tenja \u2014 primanje podsjetnika\n" +
                "\u2022 Pozadinski rad \u2014 osigurava automatsko slanje\n\n" +
                "Sve \u010detiri dozvole moraju biti odobrene.",

        "2. Postavi kalendar za posao" to
                "Otvori preglednik (Chrome, Firefox, Edge...) i idi na calendar.google.com " +
                "\u2014 tamo kreiraj zasebni kalendar za posao koji \u0107e se automatski pojaviti u Google Calendar appu.\n\n" +
                "RemindOr \u010dita samo kalendare koje odabere\u0161 u Postavkama \u2014 tako razdvaja\u0161 poslovne od privatnih termina.",

        "3. Unos termina u kalendar" to
                "\u26a0\ufe0f VA\u017dNO: Broj telefona upi\u0161i u OPIS doga\u0111aja (Notes / Bilje\u0161ke) " +
                "\u2014 NIKAKO u Naziv doga\u0111aja!\n\n" +
                "RemindOr automatski pronalazi broj telefona u opisu doga\u0111aja.\n\n" +
                "Naziv doga\u0111aja: Ime klijenta ili naziv termina\n\n" +
                "Opis doga\u0111aja \u2014 jedan klijent:\n" +
                "Ana Kova\u010d\n+38269234567\n\n" +
                "Opis doga\u0111aja \u2014 grupni termin:\n" +
                "Grupni termin\n+38269234567\n+38268432198\n\n" +
                "Broj mora biti u zasebnom redu.\n" +
                "Prihva\u0107eni formati: +38269234567, 069234567.",

        "4. U\u010ditavanje i slanje podsjetnika" to
                "Termini se u\u010ditavaju automatski pri svakom pokretanju.\n\n" +
                "Ako si dodao novi termin dok je app otvorena, povuci ekran prema dolje za osvje\u017eavanje.\n\n" +
                "Ru\u010dno slanje:\n" +
                "1. Odznaci klijente kojima ne \u017eeli\u0161 slati\n" +
                "2. Tapni \"Po\u0161alji ozna\u010denima\"\n\n" +
                "Automatski podsjetnik:\n" +
                "Kada je raspored aktivan, RemindOr \u0107e u zadano vrijeme poslati obavje\u0161tenje ili automatski SMS.",

        "5. Placeholderi u tekstu poruke" to
                "U tekstu poruke mo\u017ee\u0161 koristiti:\n\n" +
                "{vrijeme} \u2014 sat termina (npr. 14:30)\n" +
                "{datum} \u2014 puni datum (npr. 25.03.2026)\n" +
                "{dan} \u2014 broj dana (npr. 25)\n" +
                "{dan_ime} \u2014 naziv dana (npr. srijeda)\n" +
                "{mjesec} \u2014 broj mjeseca (npr. 3)\n" +
                "{mj_ime} \u2014 naziv mjeseca (npr. mart)\n" +
                "{godina} \u2014 godina (npr. 2026)\n\n" +
                "Primjer:\nPo\u0161tovani/a, podsje\u0107amo Vas na termin u {dan_ime} {datum} " +
                "u {vrijeme}. Hvala!",

        "6. Postavke" to
                "Kalendari \u2014 odaberi koje kalendare RemindOr \u010dita.\n\n" +
                "Tekst poruke \u2014 prilagodi SMS s placeholderima.\n\n" +
                "Dnevni podsjetnik \u2014 uklju\u010di za automatski rad.\n\n" +
                "Na\u010din slanja \u2014 automatski SMS ili obavje\u0161tenje za ru\u010dni pregled.\n\n" +
                "Vrijeme provjere \u2014 u koje doba dana se pokre\u0107e.\n\n" +
                "Koliko unaprijed \u2014 danas, sutra, 2\u20137 dana unaprijed.",

        "7. App se gasi sama" to
                "Uzrok: Agresivna optimizacija baterije (Samsung, Honor, Huawei i drugi).\n\n" +
                "Rje\u0161enje:\n" +
                "Postavke \u2192 Aplikacije \u2192 RemindOr \u2192 Baterija \u2192 Bez ograni\u010denja\n\n" +
                "Bez ovog koraka automatski podsjetnici ne\u0107e pouzdano raditi.",

        "8. Podsjetnik ne sti\u017ee" to
                "\u2022 Postavi bateriju na \"Bez ograni\u010denja\" (vidi gore)\n" +
                "\u2022 Provjeri jesu li obavje\u0161tenja dopu\u0161tena\n" +
                "\u2022 Provjeri je li raspored aktivan u Postavkama\n" +
                "\u2022 Provjeri je li ispravno postavljen datum i sat provjere",

        "9. Termini se ne u\u010ditavaju" to
                "\u2022 Provjeri je li broj telefona u OPISU doga\u0111aja \u2014 ne u Nazivu\n" +
                "\u2022 Broj telefona mora biti u zasebnom redu u opisu doga\u0111aja\n" +
                "\u2022 Provjeri odabrane kalendare u Postavkama\n" +
                "\u2022 Provjeri postavku \"Koliko unaprijed\"\n" +
                "\u2022 Povuci ekran prema dolje za ru\u010dno osvje\u017eavanje",

        "10. SMS se ne \u0161alje" to
                "\u2022 Provjeri jesu li SMS dozvole odobrene\n" +
                "\u2022 Provjeri format broja u opisu doga\u0111aja\n" +
                "\u2022 Provjeri GSM signal i SIM karticu\n" +
                "\u2022 Na nekim ure\u0111ajima: Postavke \u2192 Privatnost \u2192 Dozvole \u2192 SMS \u2192 RemindOr",

        "11. Novi kalendar nije vidljiv" to
                "Ako si dodao novi kalendar ali ga RemindOr ne vidi, problem je u sinkronizaciji izme\u0111u Google Calendar aplikacije i Android sistema.\n\n" +
                "Rje\u0161enje:\n" +
                "Postavke \u2192 Ra\u010duni i sigurnosna kopija \u2192 Upravljanje ra\u010dunima \u2192 [Google ra\u010dun] \u2192 Sinkronizacija ra\u010duna \u2192 provjeri je li Kalendar uklju\u010den\n\n" +
                "\u2022 Ako je isklju\u010den \u2014 uklju\u010di i pri\u010dekaj par sekundi\n" +
                "\u2022 Ako je uklju\u010den ali ne radi \u2014 isklju\u010di pa uklju\u010di sinkronizaciju\n" +
                "\u2022 Krajnje rje\u0161enje: ukloni Google ra\u010dun s ure\u0111aja i dodaj ga ponovo\n\n" +
                "Napomena: Kalendari kreirani na webu mogu trebati nekoliko minuta za sinkronizaciju na ure\u0111aj."
    )

    /**
     * Walks the view tree depth-first from the given view, visiting each TextView and each child
     * of each ViewGroup. For example: content frame, then the layout root, then sectionsContainer,
     * then each row, then tvSectionTitle, which gets the typeface. The two checks are separate
     * ifs, not if/else, so a view matching both would be handled both ways.
     */
    private fun applyMkTypeface(view: View) {
        // A new Typeface object is created for every visited view, whether or not it is a
        // TextView. Each one uses the "sans-serif" family in the NORMAL style.
        val tf = Typeface.create("sans-serif", Typeface.NORMAL)
        // Any TextView subclass, such as Button or EditText, is affected too. btnBack is an
        // ImageButton, not a TextView, so it is skipped.
        if (view is TextView) view.typeface = tf
        if (view is ViewGroup) {
            // Recursion goes as deep as the view tree, and a ViewGroup with no children ends that
            // branch without doing anything.
            for (i in 0 until view.childCount) applyMkTypeface(view.getChildAt(i))
        }
    }
}
