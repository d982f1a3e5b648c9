/*
 * Finds calendar events that start on a chosen day and turns each one whose description holds
 * phone numbers into a ClientEvent. getEventsForDaysAhead works out the day's bounds in local
 * time, then getEventsBetween asks CalendarManager which calendar ids are active and queries the
 * provider's instances for that range, so each occurrence of a recurring event is a row of its own,
 * keeping those that start inside the range. It scans each description line by line with
 * PHONE_LINE_PATTERN. The matched numbers are stripped of separators, joined with "|" and paired
 * with a label and an HH:mm start time.
 */
package com.example.smsreminder

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * CalendarHelper reads events from the selected calendars in a given time range
 * and collects the phone numbers written on their own lines in each description.
 */
object CalendarHelper {

    // A phone number on its own line (digits with optional spaces, dashes or dots)
    private val PHONE_LINE_PATTERN: Pattern =
        Pattern.compile("^\\s*(\\+?[0-9][0-9 \\-\\.]{6,17}[0-9])\\s*$", Pattern.MULTILINE)

    /**
     * Returns events of the day [daysAhead] days from today that have at least one phone line:
     * - title = event name
     * - phone = "|"-separated list of cleaned phone numbers
     * - time = HH:mm
     * - startMillis
     * - displayPhone = the single phone number, or "N sudionika" for several
     */
    fun getEventsForDaysAhead(context: Context, daysAhead: Int): List<ClientEvent> {
        val now = Calendar.getInstance()
        // Calendar.add rolls over month and year, so daysAhead 1 on the last day of a month lands
        // on the first of the next; 0 means today.
        now.add(Calendar.DAY_OF_MONTH, daysAhead)
        now.set(Calendar.HOUR_OF_DAY, 0)
        now.set(Calendar.MINUTE, 0)
        now.set(Calendar.SECOND, 0)
        now.set(Calendar.MILLISECOND, 0)
        val dayStart = now.timeInMillis

        // Reuses the same instance, still on the target day, to get the last second of that day.
        now.set(Calendar.HOUR_OF_DAY, 23)
        now.set(Calendar.MINUTE, 59)
        now.set(Calendar.SECOND, 59)
        val dayEnd = now.timeInMillis

        return getEventsBetween(context, dayStart, dayEnd)
    }

    private fun getEventsBetween(context: Context, from: Long, to: Long): List<ClientEvent> {
        val events = mutableListOf<ClientEvent>()

        val allCalendars = CalendarManager.getAvailableCalendars(context)
        val selectedCalendarIds = CalendarManager.getSelectedCalendarIds(context, allCalendars)

        // With no active calendar there is no query at all, and an empty list is returned.
        if (selectedCalendarIds.isEmpty()) return events

        // The ids are Longs, so the joined text holds only numbers and commas for the IN list.
        val calendarIds = selectedCalendarIds.joinToString(",")

        val projection = arrayOf(
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Events.CALENDAR_ID
        )

        // Both bounds are inclusive and compare an occurrence's start only, so an event that began
        // the day before and runs into this day is not returned.
        val selection =
            "(${CalendarContract.Instances.BEGIN} >= ?) AND " +
                    "(${CalendarContract.Instances.BEGIN} <= ?) AND " +
                    "(${CalendarContract.Events.DELETED} != 1) AND " +
                    "(${CalendarContract.Events.CALENDAR_ID} IN ($calendarIds))"

        val selectionArgs = arrayOf(
            from.toString(),
            to.toString()
        )

        val instancesUri = CalendarContract.Instances.CONTENT_URI.buildUpon()
        ContentUris.appendId(instancesUri, from)
        ContentUris.appendId(instancesUri, to)

        val cursor: Cursor? = context.contentResolver.query(
            instancesUri.build(),
            projection,
            selection,
            selectionArgs,
            "${CalendarContract.Instances.BEGIN} ASC"
        )

        // A null cursor leaves the list empty, and use closes the cursor even if reading throws.
        cursor?.use { c ->
            val titleIdx = c.getColumnIndex(CalendarContract.Events.TITLE)
            val descIdx = c.getColumnIndex(CalendarContract.Events.DESCRIPTION)
            val startIdx = c.getColumnIndex(CalendarContract.Instances.BEGIN)

            while (c.moveToNext()) {
                // Rows missing a title or a description are skipped.
                val title = c.getString(titleIdx) ?: continue
                val description = c.getString(descIdx) ?: continue
                val startMillis = c.getLong(startIdx)
                val time = formatTime(startMillis)

                // Collect ALL phone lines from the event description
                val phoneMatcher = PHONE_LINE_PATTERN.matcher(description)
                val phones = mutableListOf<String>()
                while (phoneMatcher.find()) {
                    val display = phoneMatcher.group(1) ?: continue
                    // For example "091 234-56.78" becomes "0912345678", and a leading plus is
                    // kept.
                    val cleaned = display
                        .replace(" ", "")
                        .replace("-", "")
                        .replace(".", "")
                    phones.add(cleaned)
                }

                // Events with no phone line are dropped entirely.
                if (phones.isEmpty()) continue

                // A single phone is used as the label, several are shown as a participant count
                val phoneJoined = phones.joinToString(separator = "|")
                // Two or more numbers give a count instead, e.g. "3 sudionika" for three matches.
                val label = if (phones.size == 1) {
                    phones[0]
                } else {
                    "${phones.size} sudionika"
                }

                events += ClientEvent(
                    title = title,                   // event title
                    phone = phoneJoined,             // all phones joined with "|"
                    time = time,
                    startTimeMillis = startMillis,
                    displayPhone = label             // count or single phone
                )
            }
        }

        return events
    }

    /**
     * Formats in the device's default time zone on a 24-hour clock, e.g. 14:05.
     */
    private fun formatTime(millis: Long): String =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))
}
