package com.example.smsreminder

import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.example.smsreminder.TestSupport.addCalendar
import com.example.smsreminder.TestSupport.addEvent
import com.example.smsreminder.TestSupport.app
import com.example.smsreminder.TestSupport.dayAt
import com.example.smsreminder.TestSupport.launch
import com.example.smsreminder.TestSupport.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CalendarTest {

    private var work = 0L
    private var home = 0L

    @Before
    fun setUp() {
        TestSupport.licensed()
        TestSupport.calendarProvider()
        work = addCalendar("Work")
        home = addCalendar("Home")
    }

    @Test
    fun selectionScreenStoresTheUncheckedCalendarsAndTheListFollowsIt() {
        addEvent(work, "Ana", "0911111111", dayAt(1, 9))
        addEvent(home, "Dentist", "0922222222", dayAt(1, 10))
        val screen = launch(CalendarSelectActivity::class.java)
        val container = screen.findViewById<LinearLayout>(R.id.calendarContainer)
        val boxes = (0 until container.childCount).map { container.getChildAt(it).findViewById<CheckBox>(R.id.cbCalendar) }
        val names = (0 until container.childCount).map { container.getChildAt(it).findViewById<TextView>(R.id.tvCalendarName).text.toString() }
        assertEquals(listOf("Home", "Work"), names)
        assertTrue(boxes.all { it.isChecked })

        screen.findViewById<Button>(R.id.btnDeselectAll).performClick()
        assertTrue(boxes.none { it.isChecked })
        screen.findViewById<Button>(R.id.btnSelectAll).performClick()
        assertTrue(boxes.all { it.isChecked })
        container.getChildAt(0).performClick()
        screen.findViewById<Button>(R.id.btnSave).performClick()

        assertEquals("$home", prefs().getString("deselected_calendars", null))
        assertEquals("Calendars saved!", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
        assertEquals(listOf("Ana"), CalendarHelper.getEventsForDaysAhead(app, 1).map { it.title })
    }

    @Test
    fun storedComplementKeepsNewCalendarsSelectedAndIgnoresJunk() {
        CalendarManager.saveSelectedCalendars(app, setOf(home))
        val third = addCalendar("New")
        val all = CalendarManager.getAvailableCalendars(app)
        assertEquals(setOf(work, third), CalendarManager.getSelectedCalendarIds(app, all))
        prefs().edit().putString("deselected_calendars", "$work,x,999").apply()
        assertEquals(setOf(home, third), CalendarManager.getSelectedCalendarIds(app, all))
        CalendarManager.saveSelectedCalendars(app, emptySet())
        assertEquals(setOf(work, home, third), CalendarManager.getSelectedCalendarIds(app, all))
    }

    @Test
    fun phoneLinesAreCleanedJoinedAndCounted() {
        addEvent(work, "One", "Note first\n 091 234-56.78 \nmore text", dayAt(1, 9))
        addEvent(work, "Two", "+385 98 111 2223\n099 444 5555\n099 666 7777", dayAt(1, 10))
        addEvent(work, "Inline", "call 0911234567 later", dayAt(1, 11))
        addEvent(work, "Short", "12345", dayAt(1, 12))
        val events = CalendarHelper.getEventsForDaysAhead(app, 1)
        assertEquals(listOf("One", "Two"), events.map { it.title })
        assertEquals("0912345678", events[0].phone)
        assertEquals("0912345678", events[0].displayPhone)
        assertEquals("+385981112223|0994445555|0996667777", events[1].phone)
        assertEquals("3 sudionika", events[1].displayPhone)
        assertEquals("10:00", events[1].time)
        assertEquals(dayAt(1, 10), events[1].startTimeMillis)
    }

    @Test
    fun onlyEventsStartingOnTheChosenDayAndNotDeletedCount() {
        addEvent(work, "Midnight", "0911111111", dayAt(1, 0))
        addEvent(work, "LastMinute", "0911111112", dayAt(1, 23, 59))
        addEvent(work, "NextDay", "0911111113", dayAt(2, 0))
        addEvent(work, "Today", "0911111114", dayAt(0, 23, 59))
        addEvent(work, "Deleted", "0911111115", dayAt(1, 12), deleted = 1)
        addEvent(home, "Home", "0911111116", dayAt(1, 8))
        // A weekly appointment that began six days ago counts by its occurrence tomorrow.
        addEvent(work, "Weekly", "0911111117", dayAt(-6, 9), rrule = "FREQ=WEEKLY")
        val events = CalendarHelper.getEventsForDaysAhead(app, 1)
        assertEquals(listOf("Midnight", "Home", "Weekly", "LastMinute"), events.map { it.title })
        assertEquals(dayAt(1, 9), events[2].startTimeMillis)
        assertEquals(listOf("Today"), CalendarHelper.getEventsForDaysAhead(app, 0).map { it.title })
        CalendarManager.saveSelectedCalendars(app, setOf(work, home))
        assertTrue(CalendarHelper.getEventsForDaysAhead(app, 1).isEmpty())
    }
}
