/*
 * Exercises the daily reminder check end to end under Robolectric. setUp stores a licence, two
 * calendar events for tomorrow, the reminder switch and an SMS service. Each test then schedules
 * and fires the daily alarm, waits for the unique work "daily_reminder_check", and inspects
 * notifications, the sent-message log and the next scheduled alarm. Manual mode is expected only
 * to notify, auto-send mode to send and log, and a separately enqueued summary worker to count
 * outcomes. Tests share state only through preferences, the log and WorkManager, which is why
 * setUp resets WorkManager before seeding anything.
 */
package com.example.smsreminder

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.example.smsreminder.TestSupport.addCalendar
import com.example.smsreminder.TestSupport.addEvent
import com.example.smsreminder.TestSupport.app
import com.example.smsreminder.TestSupport.awaitWork
import com.example.smsreminder.TestSupport.dayAt
import com.example.smsreminder.TestSupport.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyCheckTest {

    @Before
    fun setUp() {
        // Reset first so that work left over from an earlier test cannot satisfy awaitWork here.
        TestSupport.resetWorkManager()
        TestSupport.licensed()
        TestSupport.calendarProvider()
        val cal = addCalendar("Salon")
        // The number sits on the second line after a note and contains spaces; the auto-send test
        // expects it logged as "+385912345678", with the spaces removed.
        addEvent(cal, "Ana", "Haircut\n+385 91 234 5678", dayAt(1, 10))
        // A local number without a country code, expected in the log as "0917654321".
        addEvent(cal, "Ivo", "091 765 4321", dayAt(1, 12))
        prefs().edit().putBoolean("reminder_enabled", true).apply()
        TestSupport.smsService()
    }

    private fun notification(id: Int) =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

    /**
     * Calls schedule first because peekNextScheduledAlarm would otherwise return null and the
     * assertion would fail; the final idle lets the work started by the alarm run.
     */
    private fun fireDailyAlarm() {
        ReminderScheduler.schedule(app)
        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarm = shadowOf(alarmManager).peekNextScheduledAlarm()
        assertNotNull("no daily alarm", alarm)
        shadowOf(alarmManager).fireAlarm(alarm)
        TestSupport.idle()
    }

    @Test
    fun manualModeNotifiesTheCountOfTomorrowsAppointments() {
        fireDailyAlarm()
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("daily_reminder_check").state)
        // The count of 2 matches the two events added in setUp, and 1001 is the id under which the
        // check posts its notification.
        assertTrue(shadowOf(notification(1001)).contentText.toString().startsWith("You have 2 appointments"))
        // Manual mode writes nothing to the log.
        assertTrue(SentMessageLog.loadAll(app).isEmpty())
        // It schedules the next check.
        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        assertNotNull(shadowOf(alarmManager).peekNextScheduledAlarm())
    }

    @Test
    fun aDayWithoutAppointmentsStillSchedulesTheNextCheck() {
        // The only events are one day ahead, so looking 3 days ahead is meant to give an empty
        // day; the test checks only that the work succeeds and the next alarm is still set.
        prefs().edit().putInt("days_ahead", 3).apply()
        fireDailyAlarm()
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("daily_reminder_check").state)
        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        assertNotNull(shadowOf(alarmManager).peekNextScheduledAlarm())
    }

    @Test
    fun autoSendModeSendsLogsAutomaticRecordsAndQueuesTheSummary() {
        prefs().edit().putBoolean("auto_send", true).putString("message_en", "See you at {time}").apply()
        fireDailyAlarm()
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("daily_reminder_check").state)
        val log = SentMessageLog.loadAll(app)
        // The order follows the event times: 10:00 before 12:00.
        assertEquals(listOf("+385912345678", "0917654321"), log.map { it.phone })
        // Each record starts as automatic and PENDING, because no delivery result arrives during
        // the test.
        assertTrue(log.all { it.autoSent && it.status == SmsStatus.PENDING })
        assertEquals("See you at 12:00", shadowOf(android.telephony.SmsManager.getDefault()).lastSentTextMessageParams.text)
        // single() fails if the summary work was enqueued zero times or more than once.
        val summary = WorkManager.getInstance(app).getWorkInfosForUniqueWork("auto_send_notify").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, summary.state)

        // A second check the same day sends nothing again.
        fireDailyAlarm()
        awaitWork("daily_reminder_check")
        // Still 2 records after the second run: an appointment already logged today is not sent
        // again.
        assertEquals(2, SentMessageLog.loadAll(app).size)
    }

    @Test
    fun summaryNotificationCountsTheNewestRecordOfEachAppointmentStillInTheCalendar() {
        val now = System.currentTimeMillis()
        // Worked example: Ana's 10:00 appointment has two records, and the newer SENT one (now -
        // 1000) outweighs the FAILED one (now - 5000), giving "Sent 1". Ivo's FAILED record gives
        // "failed 1". The 15:00 record has no calendar event, so it is not counted.
        SentMessageLog.save(app, TestSupport.record("+385912345678", dayAt(1, 10), SmsStatus.FAILED, now - 5000))
        SentMessageLog.save(app, TestSupport.record("+385912345678", dayAt(1, 10), SmsStatus.SENT, now - 1000))
        SentMessageLog.save(app, TestSupport.record("0917654321", dayAt(1, 12), SmsStatus.FAILED, now - 1000))
        SentMessageLog.save(app, TestSupport.record("0990000000", dayAt(1, 15), SmsStatus.FAILED, now - 1000))
        // Enqueued directly under the name "summary" with REPLACE, so awaitWork can find it
        // without the daily alarm.
        WorkManager.getInstance(app).enqueueUniqueWork(
            "summary", androidx.work.ExistingWorkPolicy.REPLACE,
            androidx.work.OneTimeWorkRequestBuilder<FailedReminderWorker>().build()
        )
        awaitWork("summary")
        assertEquals("Sent 1, failed 1 — send again.", shadowOf(notification(99)).contentText.toString())
    }
}
