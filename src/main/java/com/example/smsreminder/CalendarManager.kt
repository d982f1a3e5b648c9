/*
 * Lists the device's calendars and keeps, in the "remindor" preferences, which of them are left
 * out of event loading. The stored string holds the ids to exclude, so getSelectedCalendarIds
 * returns every available calendar minus those. A calendar that appears later therefore starts out
 * selected.
 */
package com.example.smsreminder

import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract

object CalendarManager {

    fun getAvailableCalendars(context: Context): List<DeviceCalendar> {
        val calendars = mutableListOf<DeviceCalendar>()

        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.CALENDAR_COLOR
        )

        val cursor: Cursor? = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection,
            null,
            null,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME + " ASC"
        )

        // Rows without a display name are skipped, and a missing account name becomes an empty
        // string.
        cursor?.use { c ->
            val idIdx = c.getColumnIndex(CalendarContract.Calendars._ID)
            val nameIdx = c.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
            val accountIdx = c.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)
            val colorIdx = c.getColumnIndex(CalendarContract.Calendars.CALENDAR_COLOR)

            while (c.moveToNext()) {
                val id = c.getLong(idIdx)
                val name = c.getString(nameIdx) ?: continue
                val account = c.getString(accountIdx) ?: ""
                val color = c.getInt(colorIdx)

                calendars += DeviceCalendar(
                    id = id,
                    name = name,
                    accountName = account,
                    color = color
                )
            }
        }
        return calendars
    }

    fun saveSelectedCalendars(context: Context, calendarIds: Set<Long>) {
        val prefs = context.getSharedPreferences("remindor", Context.MODE_PRIVATE)
        // Whatever set is passed is written as comma-separated ids under the exclusion key; an
        // empty set writes "", which reads back as all calendars selected.
        val stored = calendarIds.joinToString(",")
        prefs.edit().putString("deselected_calendars", stored).apply()
    }

    fun getSelectedCalendarIds(context: Context, allCalendars: List<DeviceCalendar>): Set<Long> {
        val prefs = context.getSharedPreferences("remindor", Context.MODE_PRIVATE)
        val stored = prefs.getString("deselected_calendars", null)

        // When nothing is stored, or the stored string is empty, every available calendar is
        // selected.
        if (stored.isNullOrEmpty()) {
            return allCalendars.map { it.id }.toSet()
        }

        // Entries that don't parse as Long are ignored, and stored ids of calendars no longer
        // present have no effect; for example, available {1,2,3} and stored "2,x" give {1,3}.
        val deselected = stored.split(",")
            .mapNotNull { it.toLongOrNull() }
            .toSet()

        return allCalendars.map { it.id }.toSet() - deselected
    }
}
