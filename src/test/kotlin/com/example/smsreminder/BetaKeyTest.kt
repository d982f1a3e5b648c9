package com.example.smsreminder

import android.os.SystemClock
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import com.example.smsreminder.TestSupport.app
import com.example.smsreminder.TestSupport.launch
import com.example.smsreminder.TestSupport.nextStarted
import com.example.smsreminder.TestSupport.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.example.smsreminder"])
class BetaKeyTest {

    private fun enter(key: String): BetaKeyActivity {
        val screen = launch(BetaKeyActivity::class.java)
        screen.findViewById<EditText>(R.id.etBetaKey).setText(key)
        screen.findViewById<Button>(R.id.btnValidate).performClick()
        return screen
    }

    @Test
    fun betaKeyScreen() {
        val unknown = enter("NOT-A-KEY")
        assertEquals("Nevažeći beta ključ.", ShadowToast.getTextOfLatestToast())
        assertEquals("", unknown.findViewById<EditText>(R.id.etBetaKey).text.toString())
        assertFalse(prefs().getBoolean("beta_validated", false))

        prefs().edit().putString("device_BETA-KEY-PLACEHOLDER-02", "another-device").apply()
        enter("beta-key-placeholder-02")
        assertEquals("Ovaj ključ je već aktiviran na drugom uređaju.", ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted())

        val accepted = enter("beta-key-placeholder-01")
        assertTrue(prefs().getBoolean("beta_validated", false))
        assertEquals("BETA-KEY-PLACEHOLDER-01", prefs().getString("beta_key", null))
        assertEquals(Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID),
            prefs().getString("device_BETA-KEY-PLACEHOLDER-01", null))
        assertEquals(OnboardingActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(accepted.isFinishing)
    }

    @Test
    fun afterBetaExpiryTheExpiredScreenShows() {
        // The app's package is instrumented here, so its clock is Robolectric's: move it past
        // 1 June 2027.
        SystemClock.setCurrentTimeMillis(Calendar.getInstance().apply { set(2027, Calendar.JUNE, 2) }.timeInMillis)
        val screen = launch(BetaKeyActivity::class.java)
        assertNotNull(screen.findViewById(R.id.tvExpiredLogo))
        assertNull(screen.findViewById(R.id.etBetaKey))
    }
}
