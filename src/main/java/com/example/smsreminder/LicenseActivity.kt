/*
 * Shows the license entry screen, with every text picked from the saved app language through
 * localize. An expired banner appears when the launching intent's reason extra mentions expiry,
 * and its button opens a web page in a browser. Activate trims the typed key, rejects an empty one
 * and passes it to LicenseManager.validateLicense. On success, proceedToApp opens onboarding or
 * the main screen and closes this activity. On failure, the returned message is shown and the
 * button is enabled again. For Macedonian, onCreate ends by walking the view tree to set a
 * sans-serif typeface on every TextView.
 */
package com.example.smsreminder

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class LicenseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before the first localize call, since localize reads it to choose each
     * text.
     */
    private var language = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_license)

        // Must be read before the texts below are set, or every text falls back to English.
        language = getSharedPreferences("remindor", MODE_PRIVATE).getString("app_language", "en") ?: "en"

        val tvLicenseTitle    = findViewById<TextView>(R.id.tvLicenseTitle)
        val tvLicenseSubtitle = findViewById<TextView>(R.id.tvLicenseSubtitle)
        val etLicenseKey      = findViewById<EditText>(R.id.etLicenseKey)
        val btnActivate       = findViewById<Button>(R.id.btnActivate)
        val tvError           = findViewById<TextView>(R.id.tvLicenseError)
        val progressBar       = findViewById<ProgressBar>(R.id.progressBar)
        val bannerExpired     = findViewById<LinearLayout>(R.id.bannerExpired)
        val tvExpiredMessage  = findViewById<TextView>(R.id.tvExpiredMessage)
        val btnGoToPricing    = findViewById<Button>(R.id.btnGoToPricing)

        // localize takes its arguments in the order hr, en, bs, sr, sl, mk, cnj. Swapping
        // positions silently shows the wrong language.
        tvLicenseTitle.text    = localize("Aktivacija licence", "License Activation", "Aktivacija licence", "Aktivacija licence", "Aktivacija licence", "Активација на лиценца", "Aktivacija licence")
        tvLicenseSubtitle.text = localize("Unesi licencni ključ koji si dobio/la pri kupnji.", "Enter the license key you received after purchase.", "Unesi licencni ključ koji si dobio/la pri kupnji.", "Unesi licencni ključ koji si dobio/la pri kupovini.", "Vnesi licenčni ključ, ki si ga prejel/a ob nakupu.", "Внеси лиценцен клу\u010d кој си го добил/а при купувањето.", "Unesi licencni ključ koji si dobio/la pri kupnji.")
        btnActivate.text       = localize("Aktiviraj licencu", "Activate license", "Aktiviraj licencu", "Aktiviraj licencu", "Aktiviraj licenco", "Активирај лиценца", "Aktiviraj licencu")
        etLicenseKey.hint      = localize("Unesi licencni ključ", "Enter your license key", "Unesi licencni ključ", "Unesi licencni ključ", "Vnesi licenčni ključ", "Внеси лиценцен клуч", "Unesi licencni ključ")

        // A missing extra becomes an empty string, which matches none of the checks and hides the
        // banner.
        val reason = intent.getStringExtra("reason") ?: ""
        // Expiry is detected by case-insensitive substring match on three fixed words. Any other
        // wording of the reason leaves the banner hidden.
        val isExpired = reason.contains("istekla", true) ||
                reason.contains("expired", true) ||
                reason.contains("istekao", true)

        if (isExpired) {
            bannerExpired.visibility = View.VISIBLE
            tvExpiredMessage.text = localize(
                "Vaš probni period je istekao.\nKupi licencu i nastavi koristiti RemindOr.",
                "Your trial period has expired.\nPurchase a license to continue using RemindOr.",
                "Vaš probni period je istekao.\nKupi licencu i nastavi koristiti RemindOr.",
                "Vaš probni period je istekao.\nKupi licencu i nastavi da koristiš RemindOr.",
                "Vaše preizkusno obdobje je poteklo.\nKupite licenco in nadaljujte z uporabo RemindOr.",
                "Вашиот пробен период е истекол.\nКупете лиценца и продолжете да го користите RemindOr.",
                "Vaš probni period je istekao.\nKupi licencu i nastavi koristiti RemindOr."
            )
            btnGoToPricing.text = localize(
                "Kupi licencu →", "Buy license →", "Kupi licencu →", "Kupi licencu →",
                "Kupi licenco →", "Купи лиценца →", "Kupi licencu →"
            )
            btnGoToPricing.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sms-app.example")))
            }
        } else {
            // GONE rather than INVISIBLE, so the hidden banner takes no space in the layout.
            bannerExpired.visibility = View.GONE
        }

        btnActivate.setOnClickListener {
            // Trimming makes a key of only spaces count as empty.
            val key = etLicenseKey.text.toString().trim()
            if (key.isEmpty()) {
                tvError.text = localize("Upiši licencni ključ.", "Enter your license key.", "Upiši licencni ključ.", "Upiši licencni ključ.", "Vnesi licenčni ključ.", "Внеси лиценцен клу\u010d.", "Upiši licencni ključ.")
                tvError.visibility = View.VISIBLE
                return@setOnClickListener
            }

            tvError.visibility = View.GONE
            // The button stays disabled while validation runs, so a second tap cannot start a
            // parallel request. Only onFailure enables it again, and onSuccess leaves the screen.
            btnActivate.isEnabled = false
            progressBar.visibility = View.VISIBLE

            // Both callbacks change views, which Android allows only on the main thread, so they
            // must be delivered there.
            LicenseManager.validateLicense(
                context = this,
                key = key,
                onSuccess = {
                    progressBar.visibility = View.GONE
                    proceedToApp()
                },
                onFailure = { message ->
                    progressBar.visibility = View.GONE
                    btnActivate.isEnabled = true
                    tvError.text = message
                    tvError.visibility = View.VISIBLE
                }
            )
        }

        // Runs after every text is set and changes only typefaces, not texts.
        if (language == "mk") applyMkTypeface(findViewById(android.R.id.content))
    }

    private fun proceedToApp() {
        // If onboarding_done was never written, the user goes through onboarding first.
        val intent = if (!getSharedPreferences("remindor", MODE_PRIVATE)
                .getBoolean("onboarding_done", false)) {
            Intent(this, OnboardingActivity::class.java)
        } else {
            Intent(this, MainActivity::class.java)
        }
        startActivity(intent)
        // finish drops this screen from the back stack, so Back from the next screen does not
        // return to license entry.
        finish()
    }

    /**
     * bs and cnj default to hr, though every call here passes all seven values. Any code not
     * listed, including the default en, returns the en text.
     */
    private fun localize(hr: String, en: String, bs: String = hr, sr: String, sl: String, mk: String, cnj: String = hr): String = when (language) {
        "hr" -> hr; "bs" -> bs; "sr" -> sr; "sl" -> sl; "mk" -> mk; "cnj" -> cnj; else -> en
    }

    private fun applyMkTypeface(view: View) {
        // The system sans-serif family replaces whatever font the layout assigned.
        val mkTf = Typeface.create("sans-serif", Typeface.NORMAL)
        if (view is TextView) view.typeface = mkTf
        // Recursion reaches TextViews at any depth, including Buttons and EditTexts, since both
        // extend TextView.
        if (view is ViewGroup) for (i in 0 until view.childCount) applyMkTypeface(view.getChildAt(i))
    }
}
