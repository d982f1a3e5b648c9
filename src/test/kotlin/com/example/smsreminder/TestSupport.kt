package com.example.smsreminder

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.provider.CalendarContract
import android.telephony.SmsManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.android.internal.telephony.ISms
import devicecalendar.CalendarProviderStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.util.ReflectionHelpers
import java.util.Calendar

/** Shared steps of the tests: the app as a user has set it up, and ways to drive it. */
object TestSupport {

    val app: Application get() = RuntimeEnvironment.getApplication()

    fun prefs(): SharedPreferences = app.getSharedPreferences("remindor", Context.MODE_PRIVATE)

    /**
     * Behind the licence gate, as the app stores it after an activation (the flag and the key's
     * record); no key is entered, and the online check can only fall back to this local record.
     */
    fun licensed(onboardingDone: Boolean = true, language: String = "en") {
        prefs().edit()
            .putBoolean("license_validated", true)
            .putString("license_key", "STORED-LICENCE")
            .putBoolean("onboarding_done", onboardingDone)
            .putString("app_language", language)
            .putBoolean("language_selected", true)
            .apply()
    }

    /**
     * The phone's SMS service, which Robolectric leaves out: SmsManager.divideMessage asks it for
     * the subscription before the shadowed send records the message.
     */
    fun smsService() {
        ShadowServiceManager.addBinderService("isms", ISms::class.java, ReflectionHelpers.createDeepProxy(ISms::class.java))
        // SmsManager.getDefault() is cached across tests, and so is what its shadow recorded.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams()
    }

    fun grantPermissions() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_CALENDAR, Manifest.permission.SEND_SMS,
            Manifest.permission.POST_NOTIFICATIONS
        )
    }

    fun calendarProvider() {
        Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, "com.android.calendar")
    }

    fun addCalendar(name: String): Long {
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name)
            put(CalendarContract.Calendars.ACCOUNT_NAME, "$name@example.com")
            put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF2E7D32.toInt())
        }
        return app.contentResolver.insert(CalendarContract.Calendars.CONTENT_URI, values)!!.lastPathSegment!!.toLong()
    }

    fun addEvent(calendarId: Long, title: String, description: String, start: Long, deleted: Int = 0, rrule: String? = null) {
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.DTSTART, start)
            put(CalendarContract.Events.DELETED, deleted)
            put(CalendarContract.Events.RRULE, rrule)
        }
        app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
    }

    fun dayAt(daysFromToday: Int, hour: Int, minute: Int = 0): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, daysFromToday)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** Opens an activity as the system does: one that finishes in onCreate is never resumed. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        val controller = Robolectric.buildActivity(cls, intent).create()
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        idle()
        return controller.get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Lays a list out at a tall size and returns the item views of all its rows. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 6000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    fun record(
        phone: String, eventTime: Long, status: SmsStatus, timestamp: Long = System.currentTimeMillis(),
        title: String = "Client", autoSent: Boolean = false, id: String = "$phone-$timestamp-$status"
    ) = SentRecord(id, title, phone, timestamp, eventTime, status != SmsStatus.FAILED, status, autoSent)

    /**
     * WorkManager keeps its instance in a static field, which outlives Robolectric's per-test
     * Application; clearing it lets the app's own on-demand initialisation run for each test.
     */
    fun resetWorkManager() {
        listOf("sDefaultInstance", "sDelegatedInstance").forEach { name ->
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Waits for the unique work to end, running the main looper meanwhile. */
    fun awaitWork(uniqueName: String): WorkInfo {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueName).get().lastOrNull()
            if (info != null && info.state.isFinished) return info
            check(System.currentTimeMillis() < deadline) { "work $uniqueName did not finish: $info" }
            Thread.sleep(20)
        }
    }
}
