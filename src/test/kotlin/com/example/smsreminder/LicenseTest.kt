/*
 * Covers the licence gate. Without a licence, MainActivity finishes and starts LicenseActivity,
 * whose activation form rejects an empty key and reports that the licence server can't be reached
 * in tests. A stored key licence or Play licence keeps the main screen open, because the online
 * check falls back to it or passes through the Play path. refusalPaths collects the reason each
 * check reports when nothing valid can be confirmed. State is read through LicenseManager and the
 * shared preferences, and idle() is called wherever a result arrives asynchronously.
 */
package com.example.smsreminder

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.example.smsreminder.TestSupport.app
import com.example.smsreminder.TestSupport.idle
import com.example.smsreminder.TestSupport.launch
import com.example.smsreminder.TestSupport.nextStarted
import com.example.smsreminder.TestSupport.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LicenseTest {

    @Test
    fun unlicensedStartShowsLicenceScreenWhichRefusesKeysWhileStoredLicenceGoesOn() {
        val main = launch(MainActivity::class.java)
        // isFinishing shows that the main screen redirected instead of staying open.
        assertTrue(main.isFinishing)
        assertEquals(LicenseActivity::class.java.name, nextStarted()!!.component!!.className)

        val screen = launch(LicenseActivity::class.java)
        val button = screen.findViewById<Button>(R.id.btnActivate)
        val error = screen.findViewById<TextView>(R.id.tvLicenseError)
        // With the key field empty, the message appears at once, with no idle needed.
        button.performClick()
        assertEquals("Enter your license key.", error.text.toString())

        screen.findViewById<EditText>(R.id.etLicenseKey).setText("ABCD-1234")
        button.performClick()
        // idle lets the asynchronous validation finish before the error view is read.
        idle()
        assertEquals(View.VISIBLE, error.visibility)
        assertTrue(error.text.toString().contains("licence server is not available"))
        // After the failure the button is enabled again so the user can retry, and no licence is
        // stored.
        assertTrue(button.isEnabled)
        assertFalse(LicenseManager.isLicensed(app))
        // Null means the failed activation started no further activity.
        assertNull(nextStarted())

        // A licence stored on this device: the online check can't reach the server and falls
        // back to it, so the main screen stays.
        TestSupport.licensed()
        val licensedMain = launch(MainActivity::class.java)
        assertFalse(licensedMain.isFinishing)
        assertNotEquals(LicenseActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun expiredReasonShowsBannerAndBuyLink() {
        val screen = launch(LicenseActivity::class.java,
            Intent(app, LicenseActivity::class.java).putExtra("reason", "Licenca je istekla."))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.bannerExpired).visibility)
        screen.findViewById<Button>(R.id.btnGoToPricing).performClick()
        // The pricing button opens an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, nextStarted()!!.action)

        val plain = launch(LicenseActivity::class.java,
            Intent(app, LicenseActivity::class.java).putExtra("reason", "Nema licencnog ključa."))
        assertEquals(View.GONE, plain.findViewById<View>(R.id.bannerExpired).visibility)
    }

    @Test
    fun playLicenceIsStoredVerifiedThroughPlayPathAndCleared() {
        // A lifetime type with an expiry of 0L still counts as licensed here.
        LicenseManager.activatePlayLicense(app, "token-1", "lifetime", 0L)
        assertTrue(LicenseManager.isLicensed(app))
        assertEquals("play", LicenseManager.getLicenseSource(app))
        assertEquals("lifetime", LicenseManager.getLicenseType(app))

        var result = ""
        LicenseManager.verifyOnline(app, onValid = { result = "valid" }, onInvalid = { result = it })
        idle()
        // The Play path answers valid after idle without contacting a server.
        assertEquals("valid", result)

        LicenseManager.clearLicense(app)
        assertFalse(LicenseManager.isLicensed(app))
        // clearLicense also removes the stored purchase token.
        assertNull(prefs().getString("play_purchase_token", null))
        LicenseManager.verifyOnline(app, onValid = { result = "valid" }, onInvalid = { result = it })
        // Checked without idle: with no licence stored, the refusal is delivered before
        // verifyOnline returns.
        assertEquals("Nema licencnog ključa.", result)
    }

    @Test
    fun refusalPaths() {
        val answers = mutableListOf<String>()
        // No stored licence and no server: each check refuses with its own reason.
        prefs().edit().putString("license_source", "play").apply()
        LicenseManager.verifyOnline(app, { answers += "valid" }, { answers += it })
        prefs().edit().putString("license_source", "play").putString("play_purchase_token", "t").apply()
        LicenseManager.verifyOnline(app, { answers += "valid" }, { answers += it })
        prefs().edit().putString("license_source", "key").putString("license_key", "K").apply()
        LicenseManager.verifyOnline(app, { answers += "valid" }, { answers += it })
        LicenseManager.validateLicense(app, "k", { answers += "valid" }, { answers += it })
        idle()
        assertEquals(
            listOf(
                "Nema Play licence.",
                "Nije moguće provjeriti Play licencu.",
                "Nije moguće provjeriti licencu.",
                "Greška pri provjeri licence: licence server is not available"
            ),
            answers
        )
        // None of the refused checks stores a licence.
        assertFalse(LicenseManager.isLicensed(app))
    }
}
