package start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.android.internal.telephony.ISms
import devicecalendar.CalendarProviderStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.util.ReflectionHelpers
import java.util.Calendar

/**
 * The start command (see README): opens the app under Robolectric as a user does, from the
 * launcher activity in the manifest, with the calendar stand-in registered and filled from
 * sample-calendar.txt, and prints what each screen it reaches shows, top to bottom.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        fillCalendar(app)
        // The phone's SMS service, which Robolectric leaves out (SmsManager.divideMessage asks it).
        ShadowServiceManager.addBinderService("isms", ISms::class.java, ReflectionHelpers.createDeepProxy(ISms::class.java))
        // The user answers the permission prompt with "allow".
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_CALENDAR, Manifest.permission.SEND_SMS,
            Manifest.permission.POST_NOTIFICATIONS
        )

        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).first().activityInfo.name
        var intent = Intent(Intent.ACTION_MAIN).setClassName(app, launcher)
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            // As on a phone, an activity that finishes in onCreate is never resumed.
            val controller = Robolectric.buildActivity(cls, intent).create()
            val activity = controller.get()
            if (!activity.isFinishing) controller.start().postCreate(null).resume().visible()
            ShadowLooper.idleMainLooper()
            if (!activity.isFinishing) {
                println("=== ${cls.simpleName} ===")
                printTexts(activity.findViewById(android.R.id.content))
                return
            }
            intent = shadowOf(app).nextStartedActivity ?: return
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is EditText) {
            println(if (view.text.isNullOrEmpty()) "[${view.hint ?: ""}]" else "[${view.text}]")
        } else if (view is TextView && !view.text.isNullOrBlank()) {
            println(view.text)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    companion object {
        /** Registers the calendar stand-in and fills it from sample-calendar.txt. */
        fun fillCalendar(app: Application) {
            Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, "com.android.calendar")
            val calendarIds = mutableMapOf<String, Long>()
            StartApp::class.java.getResourceAsStream("/sample-calendar.txt")!!.bufferedReader().readLines()
                .filter { it.isNotBlank() && !it.startsWith("#") }
                .map { it.split("|") }
                .forEach { f ->
                    if (f[0] == "calendar") {
                        val values = ContentValues().apply {
                            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, f[1])
                            put(CalendarContract.Calendars.ACCOUNT_NAME, f[2])
                            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.parseColor(f[3]))
                        }
                        val uri = app.contentResolver.insert(CalendarContract.Calendars.CONTENT_URI, values)!!
                        calendarIds[f[1]] = uri.lastPathSegment!!.toLong()
                    } else {
                        val (hour, minute) = f[3].split(":").map { it.toInt() }
                        val start = Calendar.getInstance().apply {
                            add(Calendar.DAY_OF_MONTH, f[2].toInt())
                            set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
                            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                        }
                        val values = ContentValues().apply {
                            put(CalendarContract.Events.CALENDAR_ID, calendarIds.getValue(f[1]))
                            put(CalendarContract.Events.DTSTART, start.timeInMillis)
                            put(CalendarContract.Events.TITLE, f[4])
                            put(CalendarContract.Events.DESCRIPTION, f[5].replace("\\n", "\n"))
                        }
                        app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
                    }
                }
        }
    }
}
