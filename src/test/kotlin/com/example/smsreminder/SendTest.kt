/*
 * Drives MainActivity's send button under Robolectric against two calendar events tomorrow, one
 * with a single number and one with two, and checks what reaches SmsManager, the sent-message log,
 * toasts and notifications. setUp rebuilds WorkManager, the licence, permissions, the SMS binder
 * and the calendar provider before each test, and stores the template the sent text is compared
 * with. Each send registers one SmsStatusReceiver per number. answer() and the recorded sent
 * intent play the radio's replies, which move records from PENDING to SENT or FAILED and
 * unregister their receivers. Callbacks on the shadow ConnectivityManager play the network coming
 * back.
 */
package com.example.smsreminder

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.SmsManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.example.smsreminder.TestSupport.addCalendar
import com.example.smsreminder.TestSupport.addEvent
import com.example.smsreminder.TestSupport.app
import com.example.smsreminder.TestSupport.dayAt
import com.example.smsreminder.TestSupport.idle
import com.example.smsreminder.TestSupport.launch
import com.example.smsreminder.TestSupport.prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SendTest {

    /**
     * Tomorrow at 9:30 and 17:00, so both events lie ahead of now; the Family event is sent last,
     * which the first test reads back.
     */
    private val ana = TestSupport.dayAt(1, 9, 30)
    private val family = TestSupport.dayAt(1, 17)

    @Before
    fun setUp() {
        // Must come first: WorkManager's static instance outlives the previous test, and the
        // airplane-mode test reads unique work from it.
        TestSupport.resetWorkManager()
        TestSupport.licensed()
        TestSupport.grantPermissions()
        TestSupport.smsService()
        TestSupport.calendarProvider()
        val calendar = addCalendar("Salon")
        addEvent(calendar, "Ana", "+385 91 234 5678", ana)
        // Two numbers on two lines: each is sent and logged on its own, making three messages,
        // while in airplane mode this event is logged once with both numbers.
        addEvent(calendar, "Family", "+385981112223\n099 444 5555", family)
        // The placeholders are filled from the event, e.g. the Family event becomes "Reminder:
        // <English weekday> at 17:00".
        prefs().edit().putString("message_en", "Reminder: {day_name} at {time}").apply()
    }

    @After
    fun tearDown() = NetworkRetryManager.stopWatching(app)

    /**
     * One receiver stays registered for each message still awaiting its radio answer.
     */
    private fun statusReceivers() =
        shadowOf(app).registeredReceivers.count { it.broadcastReceiver is SmsStatusReceiver }

    /**
     * Rows start selected, so the click sends to all of them; idling lets the sends, receivers and
     * toast finish before any assertion.
     */
    private fun send(): MainActivity {
        val main = launch(MainActivity::class.java)
        main.findViewById<Button>(R.id.btnSend).performClick()
        idle()
        return main
    }

    @Test
    fun sendingToSelectedRowsHandsEveryNumberToSmsManagerAndLogsIt() {
        send()
        val sms = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        val day = SimpleDateFormat("EEEE", Locale.ENGLISH).format(Date(family))
        assertEquals("Reminder: $day at 17:00", sms.text)
        // Spaces are removed: "099 444 5555" from the description arrives as 0994445555.
        assertEquals("0994445555", sms.destinationAddress)
        // One receiver per number, all registered before any answer arrives.
        assertEquals(3, statusReceivers())
        val log = SentMessageLog.loadAll(app)
        assertEquals(listOf("+385912345678", "+385981112223", "0994445555"), log.map { it.phone })
        assertTrue(log.all { it.status == SmsStatus.PENDING && !it.autoSent })
        // Distinct ids matter because answer() finds a message's receiver by the id its action
        // ends with.
        assertEquals(3, log.map { it.id }.toSet().size)
        assertEquals("✓ Sent: 3", ShadowToast.getTextOfLatestToast())
    }

    /** The radio's answer for one logged message, as an ordered broadcast with its result code. */
    private fun answer(record: SentRecord, resultCode: Int) {
        // single() fails the test if no receiver's first action, or more than one, ends with the
        // record's id.
        val action = shadowOf(app).registeredReceivers
            .filter { it.broadcastReceiver is SmsStatusReceiver }
            .map { it.intentFilter.getAction(0) }.single { it.endsWith(record.id) }
        // The ordered broadcast carries the initial result code, which the receiver takes as the
        // radio's outcome, e.g. Activity.RESULT_OK gives SENT.
        app.sendOrderedBroadcast(Intent(action).setPackage(app.packageName), null, null, null, resultCode, null, null)
    }

    @Test
    fun radioAnswersUpdateTheRecordAndAFailureStartsTheRetryWatch() {
        val service = Robolectric.buildService(ReminderForegroundService::class.java).create().get()
        send()
        // Log order follows send order: Ana, then the two Family numbers; the second Family record
        // is answered through its own sent intent below.
        val (ana, familyFirst, _) = SentMessageLog.loadAll(app)
        answer(familyFirst, Activity.RESULT_OK)
        answer(ana, SmsManager.RESULT_ERROR_GENERIC_FAILURE)
        // The last message's own sent intent, as the radio fires it.
        shadowOf(SmsManager.getDefault()).lastSentTextMessageParams.sentIntent
            .send(app, SmsManager.RESULT_ERROR_NO_SERVICE, null)
        idle()

        // Both error codes end in FAILED; only RESULT_OK yields SENT.
        assertEquals(
            listOf(SmsStatus.FAILED, SmsStatus.SENT, SmsStatus.FAILED),
            SentMessageLog.loadAll(app).map { it.status }
        )
        // Each receiver is removed once answered, so none remain after three answers.
        assertEquals(0, statusReceivers())

        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A failure leaves exactly one network callback registered, the retry watch.
        val watch = shadowOf(cm).networkCallbacks.single()
        // Network available: the watch posts notification 99, marks every FAILED record
        // retryNotified and unregisters itself.
        watch.onAvailable(ShadowNetwork.newInstance(1))
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(99)
        assertEquals("1 message failed. Tap to retry.", shadowOf(n).contentText.toString())
        assertTrue(SentMessageLog.loadAll(app).filter { it.status == SmsStatus.FAILED }.all { it.retryNotified })
        assertTrue(shadowOf(cm).networkCallbacks.isEmpty())
        service.onDestroy()
    }

    @Test
    fun nothingSelectedOnlyWarns() {
        val main = launch(MainActivity::class.java)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows start selected, so clicking each one clears the whole selection.
        TestSupport.rows(list).forEach { it.performClick() }
        main.findViewById<Button>(R.id.btnSend).performClick()
        assertEquals("No clients selected.", ShadowToast.getTextOfLatestToast())
        assertTrue(SentMessageLog.loadAll(app).isEmpty())
    }

    @Test
    fun inAirplaneModeEachRowIsLoggedFailedAndTheSummaryWaitsForNetwork() {
        // With airplane mode on, the send path logs rows as FAILED without handing anything to
        // SmsManager.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        val main = send()
        assertEquals(null, shadowOf(SmsManager.getDefault()).lastSentTextMessageParams)
        val log = SentMessageLog.loadAll(app)
        // One record per calendar row here, not per number: the Family numbers are joined with
        // '|'.
        assertEquals(listOf("+385912345678", "+385981112223|0994445555"), log.map { it.phone })
        assertTrue(log.all { it.status == SmsStatus.FAILED })
        assertTrue(main.findViewById<TextView>(R.id.tvStatus).text.startsWith("⚠️ Not sent"))
        // The future is read only after idling, once the enqueue has gone through.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("failed_reminder_notify")
        TestSupport.idle()
        // The summary work waits as ENQUEUED until the capabilities below are reported.
        assertEquals(WorkInfo.State.ENQUEUED, work.get().single().state)

        // The network comes back: the summary worker runs and posts the count of failed rows.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetwork!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The shadow stores the capabilities and every registered callback is told, so both a
        // later query and a listener see validated internet.
        shadowOf(cm).setNetworkCapabilities(network, caps)
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(network, caps) }
        // Polls for up to 20 s while idling the looper, as the worker runs off the main thread.
        TestSupport.awaitWork("failed_reminder_notify")
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(99)
        // The count is of rows, not numbers: 2 records, though three numbers were involved.
        assertEquals("2 reminders not sent — send again.", shadowOf(n).contentText.toString())
    }
}
