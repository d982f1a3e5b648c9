/*
 * Gates the app behind a beta key. onCreate first compares the current time with a fixed beta end
 * instant; once that has passed, it shows an expired layout and stops. Otherwise the key entry
 * screen is shown. A click on validate normalizes the typed key, checks it against a fixed set,
 * binds it to this device's ANDROID_ID in the "remindor" preferences and then moves on to
 * OnboardingActivity.
 */
package com.example.smsreminder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import java.util.Calendar

class BetaKeyActivity : AppCompatActivity() {

    /**
     * Accepted keys; input is upper-cased before lookup, so entries only match if they are stored
     * in upper case.
     */
    private val validKeys = setOf(
        "BETA-KEY-PLACEHOLDER-01", "BETA-KEY-PLACEHOLDER-02", "BETA-KEY-PLACEHOLDER-03",
        "BETA-KEY-PLACEHOLDER-04", "BETA-KEY-PLACEHOLDER-05", "BETA-KEY-PLACEHOLDER-06",
        "BETA-KEY-PLACEHOLDER-07", "BETA-KEY-PLACEHOLDER-08", "BETA-KEY-PLACEHOLDER-09",
        "BETA-KEY-PLACEHOLDER-10"
    )

    // 1. juni 2027. — datum isteka beta perioda
    private val betaExpiry: Long = Calendar.getInstance().apply {
        set(2027, Calendar.JUNE, 1, 0, 0, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Provjera beta isteka
        if (System.currentTimeMillis() > betaExpiry) {
            // The return skips the key screen's setContentView, so none of its views or listeners
            // exist after expiry.
            showExpiredScreen()
            return
        }

        setContentView(R.layout.activity_beta_key)

        val tvLogo = findViewById<TextView>(R.id.tvBetaLogo)
        val logoText = SpannableString("RemindOr")
        // The span from index 6 to 8 (end exclusive) colors the last two letters of the
        // eight-letter "RemindOr" in brand gold.
        logoText.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.brand_gold)), 6, 8,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvLogo.text = logoText

        val etKey = findViewById<EditText>(R.id.etBetaKey)
        val btnValidate = findViewById<Button>(R.id.btnValidate)

        btnValidate.setOnClickListener {
            // Trimming and upper-casing let a lower-case entry with surrounding spaces still
            // match.
            val key = etKey.text.toString().trim().uppercase()
            if (key in validKeys) {
                val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                val prefs = getSharedPreferences("remindor", Context.MODE_PRIVATE)
                val devicePrefKey = "device_$key"
                // The device id already stored for this key under device_<key>; null means the key
                // was never bound in these preferences.
                val existingDevice = prefs.getString(devicePrefKey, null)

                // Activation is refused only when a different id is stored; a matching id lets the
                // same device validate again.
                if (existingDevice != null && existingDevice != deviceId) {
                    Toast.makeText(this, "Ovaj ključ je već aktiviran na drugom uređaju.", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                // Writes the flag, key and device id in one asynchronous apply, which also binds
                // the key to this device for later checks.
                prefs.edit()
                    .putBoolean("beta_validated", true)
                    .putString("beta_key", key)
                    .putString("beta_device_id", deviceId)
                    .putString(devicePrefKey, deviceId)
                    .apply()

                Toast.makeText(this, "Beta ključ prihvaćen!", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, OnboardingActivity::class.java))
                // Finishing removes the key screen, so going back from onboarding does not return
                // to it.
                finish()
            } else {
                Toast.makeText(this, "Nevažeći beta ključ.", Toast.LENGTH_LONG).show()
                etKey.text.clear()
            }
        }
    }

    private fun showExpiredScreen() {
        setContentView(R.layout.activity_beta_expired)

        val tvLogo = findViewById<TextView>(R.id.tvExpiredLogo)
        if (tvLogo != null) {
            val logoText = SpannableString("RemindOr")
            logoText.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.brand_gold)), 6, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvLogo.text = logoText
        }
    }

    @Suppress("DEPRECATION")
    private fun applyNavBarPadding() {
        // Looks up the platform navigation_bar_height dimension by name; a missing resource yields
        // 0, and then no padding is applied.
        val navBarId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navBarHeight = if (navBarId > 0) resources.getDimensionPixelSize(navBarId) else 0
        if (navBarHeight > 0) {
            findViewById<View>(android.R.id.content).setPadding(0, 0, 0, navBarHeight)
        }
    }
}
