/*
 * Checks the first-run introduction. A licensed user without onboarding_done is sent from
 * MainActivity to OnboardingActivity, steps through five pages with the Next button, and lands
 * back on MainActivity with the flag set. Settings can clear the flag to show the introduction
 * again.
 */
package com.example.smsreminder

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.smsreminder.TestSupport.idle
import com.example.smsreminder.TestSupport.launch
import com.example.smsreminder.TestSupport.nextStarted
import com.example.smsreminder.TestSupport.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun firstLicensedStartShowsPagesAndFinishingLandsOnMain() {
        // onboardingDone = false is what makes MainActivity redirect.
        TestSupport.licensed(onboardingDone = false)
        assertTrue(launch(MainActivity::class.java).isFinishing)
        assertEquals(OnboardingActivity::class.java.name, nextStarted()!!.component!!.className)

        val onboarding = launch(OnboardingActivity::class.java)
        val pager = onboarding.findViewById<ViewPager2>(R.id.viewPager)
        val next = onboarding.findViewById<Button>(R.id.btnNext)
        val titles = mutableListOf<String>()
        // Each pass idles so ViewPager2 lays out the current page, reads its title, then clicks
        // Next; the fifth click finishes onboarding.
        repeat(5) { page ->
            idle()
            // ViewPager2 keeps its pages in a RecyclerView that is its first child.
            val recycler = pager.getChildAt(0) as RecyclerView
            val holder = recycler.findViewHolderForAdapterPosition(page)!!
            titles += holder.itemView.findViewById<TextView>(R.id.tvOnboardingTitle).text.toString()
            // Page index 2 is expected to hold one extra view in its container.
            if (page == 2) assertEquals(1, holder.itemView.findViewById<android.view.ViewGroup>(R.id.extraContainer).childCount)
            next.performClick()
        }
        assertEquals(
            listOf("Welcome to RemindOr", "Permissions", "Appointments in your calendar", "Settings", "Battery"),
            titles
        )
        assertTrue(prefs().getBoolean("onboarding_done", false))
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(onboarding.isFinishing)
        // Once the flag is set, MainActivity stays open.
        assertFalse(launch(MainActivity::class.java).isFinishing)
    }

    @Test
    fun settingsShowsTheIntroductionAgain() {
        TestSupport.licensed()
        val settings = launch(SettingsActivity::class.java)
        settings.findViewById<TextView>(R.id.btnOnboarding).performClick()
        // The default of true means a false result proves that the flag was written as false.
        assertFalse(prefs().getBoolean("onboarding_done", true))
        assertEquals(OnboardingActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
