/*
 * Screen-level checks for the foreground service, the sent-messages screen, the About screen and
 * the Help screen. setUp stores a licence so each activity opens without the licence redirect.
 * Each test seeds preferences or log records, launches the screen and asserts rendered texts and
 * visibilities, following dialogs, started intents and services through Robolectric shadows.
 */
package com.example.smsreminder

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.smsreminder.TestSupport.app
import com.example.smsreminder.TestSupport.dayAt
import com.example.smsreminder.TestSupport.launch
import com.example.smsreminder.TestSupport.nextStarted
import com.example.smsreminder.TestSupport.prefs
import com.example.smsreminder.TestSupport.record
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Before
    fun setUp() = TestSupport.licensed()

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun foregroundServiceFollowsTheReminderSwitch() {
        TestSupport.grantPermissions()
        TestSupport.calendarProvider()
        prefs().edit().putBoolean("reminder_enabled", true).apply()
        launch(MainActivity::class.java)
        // With the reminder switch on, launching MainActivity starts the foreground service; the
        // service is then built from that same intent.
        val started = shadowOf(app).nextStartedService
        assertEquals(ReminderForegroundService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(ReminderForegroundService::class.java, started).create().get()
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification)
        assertEquals("Daily reminder is on.", shadowOf(notification).contentText.toString())
        // The foreground notification must also be known to NotificationManager under the same id.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager::class.java))
            .getNotification(shadowOf(service).lastForegroundNotificationId))

        prefs().edit().putBoolean("reminder_enabled", false).apply()
        launch(MainActivity::class.java)
        // With the switch off, the next launch stops the service.
        assertEquals(ReminderForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun sentMessagesScreenListsNewestFirstWithTodaysCountsAndClears() {
        val now = System.currentTimeMillis()
        SentMessageLog.save(app, record("+385911112222", dayAt(0, 9), SmsStatus.SENT, now - 86_400_000L * 2, "Old"))
        SentMessageLog.save(app, record("+385913334444", dayAt(1, 9), SmsStatus.PENDING, now - 2000, "Ana"))
        SentMessageLog.save(app, record("+385915556666", dayAt(1, 10), SmsStatus.FAILED, now - 1000, "  ", autoSent = true))
        val screen = launch(SendLogActivity::class.java)
        val rows = TestSupport.rows(screen.findViewById(R.id.recyclerView))
        // Rows are ordered newest first by save time: now - 1000, now - 2000, then two days ago.
        assertEquals(listOf("(no title)", "Ana", "Old"), rows.map { text(it, R.id.tvClientName) })
        assertEquals(listOf("✗", "⧖", "✓"), rows.map { text(it, R.id.tvStatusIcon) })
        // autoSent records get the AUTOMATIC badge.
        assertEquals(listOf("AUTOMATIC", "MANUAL", "MANUAL"), rows.map { text(it, R.id.tvTriggerBadge) })
        val time = SimpleDateFormat("HH:mm", Locale.US).format(Date(now - 1000))
        // The mask keeps the leading "+385" and the last four digits; today's records show only
        // "HH:mm".
        assertEquals("+385 ••• 6666  ·  $time", text(rows[0], R.id.tvPhoneAndTime))
        // Records from earlier days show the date as "d.M. HH:mm".
        assertEquals(SimpleDateFormat("d.M. HH:mm", Locale.US).format(Date(now - 86_400_000L * 2)),
            text(rows[2], R.id.tvPhoneAndTime).substringAfter("·  "))
        val root = screen.findViewById<View>(android.R.id.content)
        // Only today's records are counted, so the two-day-old SENT record gives 0 sent.
        assertEquals(listOf("0", "1", "1"), listOf(R.id.tvSentCount, R.id.tvPendingCount, R.id.tvFailedCount).map { text(root, it) })

        screen.findViewById<ImageButton>(R.id.btnClearLog).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertTrue(SentMessageLog.loadAll(app).isEmpty())
        // Once the log is empty, the empty state replaces the summary card and the clear button.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.emptyState).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.summaryCard).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btnClearLog).visibility)
    }

    @Test
    fun shortNumbersAreShownUnmasked() {
        // A six-digit number is too short to mask and is shown in full.
        SentMessageLog.save(app, record("112233", dayAt(1, 9), SmsStatus.SENT))
        val rows = TestSupport.rows(launch(SendLogActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView))
        assertTrue(text(rows[0], R.id.tvPhoneAndTime).startsWith("112233  ·  "))
    }

    @Test
    fun aboutShowsVersionTotalsLicenceAndSupportMail() {
        val first = System.currentTimeMillis() - 1000
        SentMessageLog.save(app, record("0911111111", dayAt(1, 9), SmsStatus.PENDING, first))
        SentMessageLog.save(app, record("0922222222", dayAt(1, 9), SmsStatus.FAILED))
        SentMessageLog.clear(app)
        SentMessageLog.save(app, record("0933333333", dayAt(1, 9), SmsStatus.SENT))
        val expiry = dayAt(30, 12)
        // Even with the lifetime type, a stored expiry is shown as an "Expires:" line.
        prefs().edit().putString("license_type", "lifetime").putLong("license_expiry", expiry).apply()
        val about = launch(AboutActivity::class.java)
        val root = about.findViewById<View>(android.R.id.content)
        assertEquals("Version 1.0", text(root, R.id.tvVersion))
        assertEquals("2", text(root, R.id.tvStatsSentCount))
        assertEquals(SimpleDateFormat("MMM yyyy.", Locale.ENGLISH).format(Date(first)), text(root, R.id.tvStatsFirstUsed))
        assertEquals("Lifetime license", text(root, R.id.tvLicenseType))
        assertEquals("Expires: " + SimpleDateFormat("d. MMMM yyyy.", Locale.ENGLISH).format(Date(expiry)), text(root, R.id.tvLicenseExpiry))

        about.findViewById<TextView>(R.id.tvSupportEmail).performClick()
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra(String) is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The chooser wraps a mailto intent to the support address.
        assertEquals("mailto:info@support.example", mail.dataString)
    }

    @Test
    fun aboutTreatsAnEmptyLogAsNeverUsed() {
        // With no records and no stored expiry, first use shows a dash and expiry shows "Active
        // license".
        val about = launch(AboutActivity::class.java)
        assertEquals("—", about.findViewById<TextView>(R.id.tvStatsFirstUsed).text.toString())
        assertEquals("Active license", about.findViewById<TextView>(R.id.tvLicenseExpiry).text.toString())
    }

    @Test
    fun helpShowsTheLanguagesSectionsAsAnAccordion() {
        // The "language" extra picks the Croatian help text.
        val help = launch(HelpActivity::class.java, Intent(app, HelpActivity::class.java).putExtra("language", "hr"))
        assertEquals("Upute za korištenje", text(help.findViewById(android.R.id.content), R.id.tvHelpTitle))
        val container = help.findViewById<LinearLayout>(R.id.sectionsContainer)
        val sections = (0 until container.childCount).map { container.getChildAt(it) }
        assertEquals(11, sections.size)
        fun open() = sections.map { it.findViewById<View>(R.id.tvSectionBody).visibility == View.VISIBLE }
        fun extra(i: Int) = sections[i].findViewById<FrameLayout>(R.id.sectionExtraContent)
        // Only the first of the 11 sections starts open.
        assertEquals(listOf(true) + List(10) { false }, open())
        // Section 0 has no extra content, while sections 1 and 2 have one view each.
        assertEquals(listOf(0, 1, 1), (0..2).map { extra(it).childCount })

        // Opening a section closes every other one, like an accordion.
        sections[2].findViewById<View>(R.id.sectionHeader).performClick()
        assertEquals(List(11) { it == 2 }, open())
        assertEquals(View.VISIBLE, extra(2).visibility)
        // A second click on the same header closes it, leaving none open.
        sections[2].findViewById<View>(R.id.sectionHeader).performClick()
        assertEquals(List(11) { false }, open())

        val expand = help.findViewById<TextView>(R.id.btnExpandAll)
        // Expand all opens every section and switches the label to the collapse text; clicking it
        // again closes every section.
        expand.performClick()
        assertEquals(List(11) { true }, open())
        assertEquals("Sažmi sve", expand.text.toString())
        assertEquals(View.VISIBLE, extra(1).visibility)
        expand.performClick()
        assertEquals(List(11) { false }, open())
    }
}
