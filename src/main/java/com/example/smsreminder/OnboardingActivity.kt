package com.example.smsreminder

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

/**
 * Introduction shown after the licence on first run (and again from Settings): one page per set-up
 * step, dots for the current page, and a button that moves on and finally opens MainActivity.
 */
class OnboardingActivity : AppCompatActivity() {

    private var language = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        val prefs = getSharedPreferences("remindor", MODE_PRIVATE)
        language = prefs.getString("app_language", "en") ?: "en"

        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        val dotsLayout = findViewById<LinearLayout>(R.id.dotsLayout)
        val btnNext = findViewById<Button>(R.id.btnNext)

        val pages = buildPages()
        viewPager.adapter = OnboardingAdapter(pages)

        // One dot per page; the current page's dot is the active one.
        val dots = pages.map {
            ImageView(this).apply {
                setPadding(8, 0, 8, 0)
                dotsLayout.addView(this)
            }
        }

        fun showPosition(position: Int) {
            dots.forEachIndexed { i, dot ->
                dot.setImageResource(if (i == position) R.drawable.dot_active else R.drawable.dot_inactive)
            }
            btnNext.text = if (position == pages.lastIndex) {
                pickLocalized("Započni", "Get started", sr = "Započni", sl = "Začni", mk = "Започни")
            } else {
                pickLocalized("Dalje →", "Next →", sr = "Dalje →", sl = "Naprej →", mk = "Понатаму →")
            }
        }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showPosition(position)
        })
        showPosition(0)

        btnNext.setOnClickListener {
            if (viewPager.currentItem < pages.lastIndex) {
                viewPager.currentItem = viewPager.currentItem + 1
            } else {
                prefs.edit().putBoolean("onboarding_done", true).apply()
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }

        if (language == "mk") applyMkTypeface(findViewById(android.R.id.content))
    }

    private fun buildPages(): List<OnboardingPage> {
        // The calendar page shows the same per-language example as the help screen's third section.
        val calendarExtra = when (language) {
            "en" -> R.layout.onboarding_calendar_extra_en_v2
            "hr" -> R.layout.onboarding_calendar_extra_v2
            "sr" -> R.layout.onboarding_calendar_extra_sr
            "bs" -> R.layout.onboarding_calendar_extra_bs
            "sl" -> R.layout.onboarding_calendar_extra_sl
            "mk" -> R.layout.onboarding_calendar_extra_mk
            "cnj" -> R.layout.onboarding_calendar_extra_cnj
            else -> R.layout.onboarding_calendar_extra_en_v2
        }
        return listOf(
            OnboardingPage(
                pickLocalized("Dobrodošli u RemindOr", "Welcome to RemindOr", sr = "Dobrodošli u RemindOr", sl = "Dobrodošli v RemindOr", mk = "Добредојдовте во RemindOr"),
                pickLocalized(
                    "RemindOr šalje SMS podsjetnike klijentima za termine iz tvog kalendara. Postavljanje traje dvije minute.",
                    "RemindOr sends SMS reminders to your clients for the appointments in your calendar. Setting it up takes two minutes.",
                    sr = "RemindOr šalje SMS podsetnike klijentima za termine iz tvog kalendara. Podešavanje traje dva minuta.",
                    sl = "RemindOr strankam pošilja SMS opomnike za termine iz tvojega koledarja. Nastavitev traja dve minuti.",
                    mk = "RemindOr им праќа SMS потсетници на клиентите за термините од твојот календар. Поставувањето трае две минути."
                ),
                R.drawable.ic_onboarding_welcome, 0, false
            ),
            OnboardingPage(
                pickLocalized("Dozvole", "Permissions", sr = "Dozvole", sl = "Dovoljenja", mk = "Дозволи"),
                pickLocalized(
                    "Kad te aplikacija pita, dopusti pristup kalendaru, SMS porukama i obavijestima. Bez njih RemindOr ne može čitati termine ni slati podsjetnike.",
                    "When the app asks, allow access to your calendar, SMS and notifications. Without them RemindOr cannot read appointments or send reminders.",
                    sr = "Kada te aplikacija pita, dozvoli pristup kalendaru, SMS porukama i obaveštenjima. Bez njih RemindOr ne može da čita termine niti da šalje podsetnike.",
                    sl = "Ko te aplikacija vpraša, dovoli dostop do koledarja, SMS sporočil in obvestil. Brez njih RemindOr ne more brati terminov ali pošiljati opomnikov.",
                    mk = "Кога апликацијата ќе праша, дозволи пристап до календарот, SMS пораките и известувањата. Без нив RemindOr не може да ги чита термините ниту да праќа потсетници."
                ),
                R.drawable.ic_onboarding_permissions, 0, false
            ),
            OnboardingPage(
                pickLocalized("Termini u kalendaru", "Appointments in your calendar", sr = "Termini u kalendaru", sl = "Termini v koledarju", mk = "Термини во календарот"),
                pickLocalized(
                    "Upiši termin u kalendar, a broj telefona klijenta u opis događaja, u zaseban red. RemindOr sam pronalazi broj.",
                    "Add the appointment to your calendar and put the client's phone number in the event description, on its own line. RemindOr finds the number by itself.",
                    sr = "Upiši termin u kalendar, a broj telefona klijenta u opis događaja, u poseban red. RemindOr sam pronalazi broj.",
                    sl = "Vpiši termin v koledar, telefonsko številko stranke pa v opis dogodka, v svojo vrstico. RemindOr številko najde sam.",
                    mk = "Внеси го терминот во календарот, а телефонскиот број на клиентот во описот на настанот, во посебен ред. RemindOr сам го наоѓа бројот."
                ),
                R.drawable.ic_onboarding_calendar, calendarExtra, true
            ),
            OnboardingPage(
                pickLocalized("Postavke", "Settings", sr = "Podešavanja", sl = "Nastavitve", mk = "Поставки"),
                pickLocalized(
                    "U Postavkama odaberi kalendare, uredi tekst poruke i uključi dnevni podsjetnik s vremenom provjere.",
                    "In Settings choose your calendars, edit the message text and turn on the daily reminder with its check time.",
                    sr = "U Podešavanjima izaberi kalendare, uredi tekst poruke i uključi dnevni podsetnik sa vremenom provere.",
                    sl = "V Nastavitvah izberi koledarje, uredi besedilo sporočila in vklopi dnevni opomnik s časom preverjanja.",
                    mk = "Во Поставки избери ги календарите, уреди го текстот на пораката и вклучи го дневниот потсетник со времето на проверка."
                ),
                R.drawable.ic_onboarding_settings, 0, false
            ),
            OnboardingPage(
                pickLocalized("Baterija", "Battery", sr = "Baterija", sl = "Baterija", mk = "Батерија"),
                pickLocalized(
                    "Isključi optimizaciju baterije za RemindOr (Postavke telefona → Aplikacije → RemindOr → Baterija), da bi automatsko slanje radilo na vrijeme.",
                    "Turn off battery optimisation for RemindOr (phone Settings → Apps → RemindOr → Battery) so that automatic sending runs on time.",
                    sr = "Isključi optimizaciju baterije za RemindOr (Podešavanja telefona → Aplikacije → RemindOr → Baterija), da bi automatsko slanje radilo na vreme.",
                    sl = "Izklopi optimizacijo baterije za RemindOr (Nastavitve telefona → Aplikacije → RemindOr → Baterija), da bo samodejno pošiljanje delovalo pravočasno.",
                    mk = "Исклучи ја оптимизацијата на батеријата за RemindOr (Поставки на телефонот → Апликации → RemindOr → Батерија), за автоматското испраќање да работи навреме."
                ),
                R.drawable.ic_onboarding_battery, 0, false
            )
        )
    }

    /**
     * bs and cnj fall back to the hr text unless given; any unlisted code gets English.
     */
    private fun pickLocalized(hr: String, en: String, bs: String = hr, sr: String, sl: String, mk: String, cnj: String = hr): String = when (language) {
        "hr" -> hr; "bs" -> bs; "sr" -> sr; "sl" -> sl; "mk" -> mk; "cnj" -> cnj; else -> en
    }

    private fun applyMkTypeface(view: View) {
        val tf = Typeface.create("sans-serif", Typeface.NORMAL)
        if (view is TextView) view.typeface = tf
        if (view is ViewGroup) for (i in 0 until view.childCount) applyMkTypeface(view.getChildAt(i))
    }
}
