/*
 * Fills the about screen with texts in the language stored under "app_language" in the "remindor"
 * preferences. It also shows the app version, usage statistics from SentMessageLog, and the
 * license type and expiry read from the same preferences. onCreate reads the language into the
 * language field before anything else, because every later localize call and both date formatters
 * depend on it. A click on the support row opens an email chooser with a localized subject. For
 * Macedonian, the whole view tree is walked at the end to reset the typeface of every text view.
 */
package com.example.smsreminder

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AboutActivity : AppCompatActivity() {

    /**
     * Language code used by localize and by the date locale choice; it holds "en" until onCreate
     * reads the preference, and a null stored value also falls back to "en".
     */
    private var language = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        val prefs = getSharedPreferences("remindor", Context.MODE_PRIVATE)
        language = prefs.getString("app_language", "en") ?: "en"

        findViewById<TextView>(R.id.btnAboutBack).setOnClickListener { finish() }

        // Static texts localized
        findViewById<TextView>(R.id.tvAboutHeader).text =
            localize("O aplikaciji", "About", bs = "O aplikaciji", sr = "O aplikaciji", sl = "O aplikaciji", mk = "За апликацијата")
        findViewById<TextView>(R.id.tvAboutDesc).text =
            localize("Automatski SMS podsjetnici za tvoje klijente", "Automatic SMS reminders for your clients", bs = "Automatski SMS podsjetnici za tvoje klijente", sr = "Automatski SMS podsetnici za tvoje klijente", sl = "Samodejni SMS opomniki za vaše stranke", mk = "Автоматски SMS потсетници за вашите клиенти")
        findViewById<TextView>(R.id.tvLicenseLabel).text =
            localize("LICENCA", "LICENSE", bs = "LICENCA", sr = "LICENCA", sl = "LICENCA", mk = "ЛИЦЕНЦА")
        findViewById<TextView>(R.id.tvSupportLabel).text =
            localize("PODRŠKA", "SUPPORT", bs = "PODRŠKA", sr = "PODRŠKA", sl = "PODPORA", mk = "ПОДДРШКА")
        findViewById<TextView>(R.id.tvPrivacyLabel).text =
            localize("PRIVATNOST", "PRIVACY", bs = "PRIVATNOST", sr = "PRIVATNOST", sl = "ZASEBNOST", mk = "ПРИВАТНОСТ")
        findViewById<TextView>(R.id.tvPrivacyText).text =
            localize(
                "Aplikacija ne pohranjuje osobne podatke na serverima. Online se pohranjuje samo licencni ključ vezan za vaš uređaj.",
                "The app does not store personal data on servers. Only the license key bound to your device is stored online.",
                bs = "Aplikacija ne čuva lične podatke na serverima. Online se čuva samo licencni ključ vezan za vaš uređaj.",
                sr = "Aplikacija ne čuva lične podatke na serverima. Online se čuva samo licencni ključ vezan za vaš uređaj.",
                sl = "Aplikacija ne shranjuje osebnih podatkov na strežnikih. Spletno se shrani samo licenčni ključ, vezan na vašo napravo.",
                mk = "Апликацијата не чува лични податоци на сервери. Онлајн се чува само лиценцниот клуч врзан за вашиот уред.",
                cnj = "Aplikacija ne čuva lične podatke na serverima. Online se čuva samo licencni ključ vezan za vaš uređaj."
            )

        // Version
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        val version = pInfo.versionName
        findViewById<TextView>(R.id.tvVersion).text =
            localize("Verzija $version", "Version $version", bs = "Verzija $version", sr = "Verzija $version", sl = "Različica $version", mk = "Верзија $version")

        // Statistics
        val sentCount = SentMessageLog.getTotalSentCount(this)
        // The count and the first-use timestamp both come from SentMessageLog; the timestamp is
        // treated as epoch milliseconds, and zero or less means no first use is known.
        val firstUsed = SentMessageLog.getFirstUsedDate(this)
        findViewById<TextView>(R.id.tvStatsSentCount).text = sentCount.toString()
        findViewById<TextView>(R.id.tvStatsSentLabel).text =
            localize("poslanih podsjetnika", "reminders sent", bs = "poslanih podsjetnika", sr = "poslatih podsetnika", sl = "poslanih opomnikov", mk = "пратени потсетници")
        val firstUsedView = findViewById<TextView>(R.id.tvStatsFirstUsed)
        if (firstUsed > 0) {
            // Both "sr" and "cnj" format month names in Serbian Latin; any language without a case
            // here, including "en", gets English month names.
            val locale = when (language) {
                "hr" -> Locale("hr"); "bs" -> Locale("bs"); "sr", "cnj" -> Locale.forLanguageTag("sr-Latn"); "sl" -> Locale("sl"); "mk" -> Locale("mk"); else -> Locale.ENGLISH
            }
            // The pattern gives an abbreviated month name, a four-digit year and a trailing
            // period.
            firstUsedView.text = SimpleDateFormat("MMM yyyy.", locale).format(Date(firstUsed))
        } else {
            // A dash is shown when firstUsed is zero or negative, so no date is formatted from an
            // unset value.
            firstUsedView.text = "—"
        }
        findViewById<TextView>(R.id.tvStatsFirstUsedLabel).text =
            localize("u upotrebi od", "in use since", bs = "u upotrebi od", sr = "u upotrebi od", sl = "v uporabi od", mk = "во употреба од")

        // License info
        val licenseType = prefs.getString("license_type", "annual") ?: "annual"
        // Only "trial" and "lifetime" get their own labels; "annual", the default when the key is
        // missing, and any other stored value all show the annual label.
        findViewById<TextView>(R.id.tvLicenseType).text = when (licenseType) {
            "trial" -> localize("Probna licenca", "Trial license", bs = "Probna licenca", sr = "Probna licenca", sl = "Preskusna licenca", mk = "Пробна лиценца")
            "lifetime" -> localize("Trajna licenca", "Lifetime license", bs = "Trajna licenca", sr = "Trajna licenca", sl = "Trajna licenca", mk = "Трајна лиценца")
            else -> localize("Godišnja licenca", "Annual license", bs = "Godišnja licenca", sr = "Godišnja licenca", sl = "Letna licenca", mk = "Годишна лиценца")
        }

        // License expiry
        val expiry = prefs.getLong("license_expiry", 0L)
        val expiryView = findViewById<TextView>(R.id.tvLicenseExpiry)
        // A zero or negative expiry (the default when the key is absent) and any value at or above
        // the fixed upper bound are shown as an active license with no date; only values in
        // between are formatted.
        if (expiry <= 0 || expiry >= 4000000000000L) {
            expiryView.text = localize("Aktivna licenca", "Active license", bs = "Aktivna licenca", sr = "Aktivna licenca", sl = "Aktivna licenca", mk = "Активна лиценца")
        } else {
            val locale = when (language) {
                "hr" -> Locale("hr"); "bs" -> Locale("bs"); "sr", "cnj" -> Locale.forLanguageTag("sr-Latn"); "sl" -> Locale("sl"); "mk" -> Locale("mk"); else -> Locale.ENGLISH
            }
            // Day, full month name and year, each followed by a period, in the locale picked
            // above.
            val sdf = SimpleDateFormat("d. MMMM yyyy.", locale)
            expiryView.text = localize(
                "Istječe: ${sdf.format(Date(expiry))}", "Expires: ${sdf.format(Date(expiry))}",
                bs = "Ističe: ${sdf.format(Date(expiry))}",
                sr = "Ističe: ${sdf.format(Date(expiry))}",
                sl = "Poteče: ${sdf.format(Date(expiry))}",
                mk = "Истекува: ${sdf.format(Date(expiry))}",
                cnj = "Ističe: ${sdf.format(Date(expiry))}"
            )
        }

        // Email click
        findViewById<TextView>(R.id.tvSupportEmail).setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:info@support.example")
                putExtra(Intent.EXTRA_SUBJECT, localize(
                    "RemindOr podrška", "RemindOr support",
                    bs = "RemindOr podrška", sr = "RemindOr podrška", sl = "RemindOr podpora", mk = "RemindOr поддршка"
                ))
            }
            // The chooser lets the user pick the email app, and its title is localized as well.
            startActivity(Intent.createChooser(intent, localize(
                "Pošalji email", "Send email", bs = "Pošalji email", sr = "Pošalji email", sl = "Pošlji e-pošto", mk = "Прати е-пошта"
            )))
        }

        // Runs last, after all texts are set, so the walk covers the fully populated content view.
        if (language == "mk") applyMkTypeface(findViewById(android.R.id.content))
    }

    /**
     * Returns the argument that matches language; bs, sr, sl, mk and cnj default to the hr text,
     * and unknown codes get en. For example, with language "cnj" the description line passes no
     * cnj value, so the hr string is returned.
     */
    private fun localize(
        hr: String, en: String,
        bs: String = hr, sr: String = hr, sl: String = hr, mk: String = hr, cnj: String = hr
    ): String = when (language) {
        "hr" -> hr; "en" -> en; "bs" -> bs; "sr" -> sr; "sl" -> sl; "mk" -> mk; "cnj" -> cnj; else -> en
    }

    /**
     * Recurses through every child of each ViewGroup and sets a normal sans-serif typeface on each
     * TextView, which includes subclasses such as buttons and edit fields.
     */
    private fun applyMkTypeface(view: View) {
        val tf = Typeface.create("sans-serif", Typeface.NORMAL)
        if (view is TextView) view.typeface = tf
        if (view is ViewGroup) for (i in 0 until view.childCount) applyMkTypeface(view.getChildAt(i))
    }
}
