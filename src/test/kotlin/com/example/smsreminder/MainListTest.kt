/*
 * Drives MainActivity's list of tomorrow's calendar appointments under Robolectric. Each test adds
 * events to a calendar created in setUp, optionally grants permissions and seeds log records,
 * launches the activity, and reads the RecyclerView rows, the counter and the status texts. It
 * checks phone extraction and rows with several participants, toggling selection, pull to refresh,
 * the empty-day state and its help button, refused permissions, and how the newest log record per
 * appointment decides whether a row still needs sending. The calendar id is kept in a field so
 * every test adds to the same calendar.
 */
package com.example.smsreminder

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.smsreminder.TestSupport.addCalendar
import com.example.smsreminder.TestSupport.addEvent
import com.example.smsreminder.TestSupport.app
import com.example.smsreminder.TestSupport.dayAt
import com.example.smsreminder.TestSupport.idle
import com.example.smsreminder.TestSupport.launch
import com.example.smsreminder.TestSupport.nextStarted
import com.example.smsreminder.TestSupport.prefs
import com.example.smsreminder.TestSupport.record
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainListTest {

    /**
     * Id of the calendar created in setUp; 0 until setUp runs.
     */
    private var calendar = 0L

    @Before
    fun setUp() {
        TestSupport.calendarProvider()
        calendar = addCalendar("Salon")
    }

    private fun rows(main: MainActivity) = TestSupport.rows(main.findViewById<RecyclerView>(R.id.recyclerView))

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    @Test
    fun listsTomorrowsEventsWithPhonesAndTogglesSelection() {
        TestSupport.licensed()
        prefs().edit().remove("language_selected").remove("app_language").apply()
        TestSupport.grantPermissions()
        // Of the four events, Ana has a phone after a note, Family has two numbers and becomes one
        // row, Lunch has no phone and is left out, and Today is outside tomorrow, so 2 rows are
        // expected.
        addEvent(calendar, "Ana", "Haircut\n+385 91 234 5678", dayAt(1, 9, 30))
        addEvent(calendar, "Family", "+385981112223\n099 444 5555", dayAt(1, 11))
        addEvent(calendar, "Lunch", "no phone here", dayAt(1, 13))
        addEvent(calendar, "Today", "0911111111", dayAt(0, 23, 59))
        val saved = Locale.getDefault()
        Locale.setDefault(Locale("hr", "HR"))
        // The default locale is restored in finally, so later tests run in the usual locale even
        // if launch throws.
        val main = try { launch(MainActivity::class.java) } finally { Locale.setDefault(saved) }

        assertEquals("hr", prefs().getString("app_language", null))
        val rows = rows(main)
        assertEquals(2, rows.size)
        assertEquals("Ana", rows[0].findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("09:30", rows[0].findViewById<TextView>(R.id.tvTime).text.toString())
        assertEquals("+385912345678", rows[0].findViewById<TextView>(R.id.tvPhone).text.toString())
        // A row with several numbers shows its participant count instead of one phone.
        assertEquals("2 sudionika", rows[1].findViewById<TextView>(R.id.tvPhone).text.toString())
        // Both rows start selected.
        assertEquals("Označeno: 2 / 2", text(main, R.id.tvCounter))

        // Clicking a row toggles its selection, taking the counter from 2 / 2 to 1 / 2.
        rows[0].performClick()
        assertEquals("Označeno: 1 / 2", text(main, R.id.tvCounter))
        assertEquals(false, rows[0].findViewById<CheckBox>(R.id.checkbox).isChecked)

        // Pull to refresh reads the calendar again.
        addEvent(calendar, "Late", "0917777777", dayAt(1, 18))
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // Reflection reads SwipeRefreshLayout's private mListener so the test can run the same
        // callback a swipe gesture would; this breaks if the library renames the field.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        idle()
        // 3 rows: the earlier two plus the Late event added before the refresh.
        assertEquals(3, rows(main).size)
    }

    @Test
    fun emptyDayShowsTotalsAndHowToStartForTheFirstFiveTimes() {
        TestSupport.licensed()
        TestSupport.grantPermissions()
        // A record for an appointment today counts toward the all-time total of 1 even though
        // tomorrow's list is empty.
        SentMessageLog.save(app, record("0911", dayAt(0, 8), SmsStatus.SENT))
        val main = launch(MainActivity::class.java)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.emptyState).visibility)
        assertEquals("No appointments tomorrow", text(main, R.id.tvEmptyTitle))
        assertTrue(text(main, R.id.tvEmptyDesc).startsWith("Total reminders sent with RemindOr: 1\n"))
        val howTo = main.findViewById<Button>(R.id.btnHowToStart)
        assertEquals(View.VISIBLE, howTo.visibility)
        howTo.performClick()
        val help = nextStarted()!!
        assertEquals(HelpActivity::class.java.name, help.component!!.className)
        // The help screen receives the current app language, English here.
        assertEquals("en", help.getStringExtra("language"))

        // With launch_count at 5, the next launch hides the how-to button.
        prefs().edit().putInt("launch_count", 5).apply()
        assertEquals(View.GONE, launch(MainActivity::class.java).findViewById<View>(R.id.btnHowToStart).visibility)
    }

    @Test
    fun refusedPermissionsShowTheStatusMessage() {
        TestSupport.licensed()
        val main = launch(MainActivity::class.java)
        val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.SEND_SMS)
        // Request code 100 with both permissions denied.
        main.onRequestPermissionsResult(100, permissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        assertEquals("Calendar and SMS permissions are required.", text(main, R.id.tvStatus))
    }

    @Test
    fun rowsAreMarkedFromTheNewestLogRecordAndASentRowCanBeTakenBack() {
        TestSupport.licensed()
        TestSupport.grantPermissions()
        val ana = dayAt(1, 9)
        val ivo = dayAt(1, 10)
        val eva = dayAt(1, 11)
        addEvent(calendar, "Ana", "0911111111", ana)
        addEvent(calendar, "Ivo", "0922222222", ivo)
        addEvent(calendar, "Eva", "0933333333", eva)
        val now = System.currentTimeMillis()
        // Ana: failed, then sent -> sent. Ivo: sent, then failed -> failed. Eva: pending -> to send.
        SentMessageLog.save(app, record("0911111111", ana, SmsStatus.FAILED, now - 2000, "Ana"))
        SentMessageLog.save(app, record("0911111111", ana, SmsStatus.SENT, now - 1000, "Ana"))
        SentMessageLog.save(app, record("0922222222", ivo, SmsStatus.SENT, now - 2000, "Ivo"))
        SentMessageLog.save(app, record("0922222222", ivo, SmsStatus.FAILED, now - 1000, "Ivo"))
        SentMessageLog.save(app, record("0933333333", eva, SmsStatus.PENDING, now - 1000, "Eva"))

        val main = launch(MainActivity::class.java)
        val rows = rows(main)
        // Unsent rows first, the sent one last and without a checkbox.
        assertEquals(listOf("Ivo", "Eva", "✓ Ana"), rows.map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })
        assertEquals(View.GONE, rows[2].findViewById<View>(R.id.checkbox).visibility)
        // Only selectable rows are counted, so the sent row is left out of both numbers.
        assertEquals("Selected: 2 / 2", text(main, R.id.tvCounter))
        // The status lists each failed appointment by title and phone.
        assertEquals(
            "⚠️ Not sent — check network or whether the recipient number is correct:\n✗ Ivo (0922222222)",
            text(main, R.id.tvStatus)
        )

        // Clicking the sent row takes it back into the selectable list, making the counter 3 / 3;
        // idle lets that update finish.
        rows[2].performClick()
        idle()
        assertEquals("Selected: 3 / 3", text(main, R.id.tvCounter))
    }
}
