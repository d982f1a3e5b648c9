/*
 * Drives SettingsActivity in Croatian and checks what Save writes to the shared preferences and
 * which alarm it leaves in the shadow AlarmManager. The same tests cover the language dialog and
 * the links to other screens. One test calls ReminderScheduler.schedule directly to pin when the
 * daily check fires relative to now. Each test starts from licensed preferences and the registered
 * calendar provider. Screens open through TestSupport.launch, and started intents are read back
 * with nextStarted, which takes them off the queue one at a time.
 */
package com.example.smsreminder

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import com.example.smsreminder.TestSupport.app
import com.example.smsreminder.TestSupport.launch
import com.example.smsreminder.TestSupport.nextStarted
import com.example.smsreminder.TestSupport.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * A getter, so each read takes the shadow of the current test's AlarmManager.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Before
    fun setUp() {
        // Croatian UI: the labels and toasts checked below are the Croatian strings, and the
        // message is stored under message_hr.
        TestSupport.licensed(language = "hr")
        TestSupport.calendarProvider()
    }

    @Test
    fun saveWritesTheSettingsAndSchedulesOrCancelsTheDailyCheck() {
        val settings = launch(SettingsActivity::class.java)
        val message = settings.findViewById<EditText>(R.id.etMessage)
        message.setText("Termin ")
        // With the cursor at the end, each placeholder button inserts its token after the typed
        // text, so "Termin " becomes "Termin {vrijeme}{mj_ime}".
        message.setSelection(message.text.length)
        settings.findViewById<Button>(R.id.btnPlaceholderVrijeme).performClick()
        settings.findViewById<Button>(R.id.btnPlaceholderMjesecIme).performClick()
        settings.findViewById<Switch>(R.id.switchEnabled).isChecked = true
        settings.findViewById<Switch>(R.id.switchAutoSend).isChecked = true
        // Turning auto-send on changes this description at once, before any save.
        assertEquals("RemindOr SMS šalje automatski u zakazano vrijeme provjere",
            settings.findViewById<TextView>(R.id.tvAutoSendDesc).text.toString())
        // Position 4 of the days spinner is stored as days_ahead 7.
        settings.findViewById<Spinner>(R.id.spinnerDays).setSelection(4)

        settings.findViewById<Button>(R.id.btnTimePicker).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(7, 45)
            // Confirming the picker sets the button label to the chosen time, checked next.
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertEquals("Provjera u: 07:45", settings.findViewById<Button>(R.id.btnTimePicker).text.toString())

        settings.findViewById<Button>(R.id.btnSave).performClick()
        assertEquals("Termin {vrijeme}{mj_ime}", prefs().getString("message_hr", null))
        assertTrue(prefs().getBoolean("reminder_enabled", false))
        assertTrue(prefs().getBoolean("auto_send", false))
        assertEquals(7, prefs().getInt("days_ahead", 0))
        assertEquals("Raspored aktiviran!", ShadowToast.getTextOfLatestToast())
        // Enabled, so Save schedules the daily check: the next alarm fires at 07:45 local time.
        val alarm = alarms.peekNextScheduledAlarm()!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(45, at.get(Calendar.MINUTE))
        // Save also closes the screen.
        assertTrue(settings.isFinishing)

        // A new screen loads its fields from the preferences, so the saved message comes back
        // unchanged.
        val again = launch(SettingsActivity::class.java)
        assertEquals("Termin {vrijeme}{mj_ime}", again.findViewById<EditText>(R.id.etMessage).text.toString())
        again.findViewById<Switch>(R.id.switchEnabled).isChecked = false
        again.findViewById<Button>(R.id.btnSave).performClick()
        assertEquals("Raspored deaktiviran.", ShadowToast.getTextOfLatestToast())
        // Disabled: Save cancels the alarm instead of leaving one behind.
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun languageDialogSavesTheChoiceAndRestartsMain() {
        val settings = launch(SettingsActivity::class.java)
        settings.findViewById<Button>(R.id.btnChangeLanguage).performClick()
        // Item 4 of the language list is stored as "sl".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(4)
        assertEquals("sl", prefs().getString("app_language", null))
        val restart = nextStarted()!!
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // Main restarts in a new, cleared task, and the next Settings screen shows its title in
        // the chosen language.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags)
        assertEquals("Nastavitve", launch(SettingsActivity::class.java).findViewById<TextView>(R.id.tvSettingsTitle).text.toString())
    }

    @Test
    fun linksOpenTheirScreens() {
        val settings = launch(SettingsActivity::class.java)
        val links = mapOf(
            R.id.btnCalendars to CalendarSelectActivity::class.java,
            R.id.btnAbout to AboutActivity::class.java,
            R.id.btnHelp to HelpActivity::class.java,
            R.id.btnSendLog to SendLogActivity::class.java
        )
        // nextStarted takes the oldest started intent, so each click is checked against its own
        // target.
        links.forEach { (id, target) ->
            settings.findViewById<TextView>(id).performClick()
            assertEquals(target.name, nextStarted()!!.component!!.className)
        }
    }

    @Test
    fun dailyCheckIsScheduledForTheNextTimeOfDay() {
        // Delays are measured from this moment, taken before any scheduling.
        val now = System.currentTimeMillis()
        fun scheduleAt(minutesFromNow: Int): Long {
            // Only hour and minute are stored; seconds are dropped, so the target lies up to a
            // minute before now plus the offset.
            val at = Calendar.getInstance().apply { add(Calendar.MINUTE, minutesFromNow) }
            prefs().edit().putBoolean("reminder_enabled", true)
                .putInt("reminder_hour", at.get(Calendar.HOUR_OF_DAY))
                .putInt("reminder_minute", at.get(Calendar.MINUTE)).apply()
            ReminderScheduler.schedule(app)
            return alarms.peekNextScheduledAlarm()!!.triggerAtTime - now
        }
        // Later today (or just after midnight): within minutes. Already passed: about a day ahead.
        assertTrue(scheduleAt(2) in 1..3 * 60_000L)
        val passed = scheduleAt(-2)
        // At 10:15:40, -2 gives 10:13, already past today, so the alarm is tomorrow at 10:13: 24 h
        // minus 160 s.
        assertTrue(passed in 23 * 3_600_000L..24 * 3_600_000L)
        // Switched off: the alarm is removed.
        prefs().edit().putBoolean("reminder_enabled", false).apply()
        ReminderScheduler.schedule(app)
        assertNull(alarms.peekNextScheduledAlarm())
    }
}
