/*
 * STAND-IN for the phone's calendar provider (authority "com.android.calendar"), which is part of
 * the device and which Robolectric lacks. A ContentProvider over SQLite with a calendars table
 * and an events table holding the columns the app reads. It starts empty: whoever registers it
 * (the start command, the tests) fills it through insert(). It is not in the app's manifest.
 * instances/when/<begin>/<end> gives one row per occurrence starting in that range, with the
 * event's columns and BEGIN. Of an RRULE it reads FREQ, INTERVAL, COUNT and UNTIL, in local time.
 */
package devicecalendar

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Instances
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CalendarProviderStandIn : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE calendars (${Calendars._ID} INTEGER PRIMARY KEY, " +
                        "${Calendars.CALENDAR_DISPLAY_NAME} TEXT, ${Calendars.ACCOUNT_NAME} TEXT, " +
                        "${Calendars.CALENDAR_COLOR} INTEGER)"
                )
                db.execSQL(
                    "CREATE TABLE events (${Events._ID} INTEGER PRIMARY KEY, ${Events.TITLE} TEXT, " +
                        "${Events.DESCRIPTION} TEXT, ${Events.DTSTART} INTEGER, " +
                        "${Events.CALENDAR_ID} INTEGER, ${Events.DELETED} INTEGER NOT NULL DEFAULT 0, " +
                        "${Events.RRULE} TEXT)"
                )
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase
        return true
    }

    /** content://com.android.calendar/calendars or /events */
    private fun table(uri: Uri): String = when (uri.pathSegments.firstOrNull()) {
        "calendars" -> "calendars"
        "events" -> "events"
        else -> throw IllegalArgumentException("Unknown URI $uri")
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        if (uri.pathSegments.firstOrNull() != "instances") {
            return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)
        }
        val (begin, end) = uri.pathSegments.takeLast(2).map { it.toLong() }
        // One temp table serves every instances query, so each query builds and reads it alone.
        synchronized(this) {
            db.execSQL("DROP TABLE IF EXISTS temp.instances")
            db.execSQL("CREATE TEMP TABLE instances AS SELECT *, ${Events.DTSTART} AS ${Instances.BEGIN} FROM events WHERE 0")
            db.query("events", null, null, null, null, null, null).use { c ->
                while (c.moveToNext()) {
                    val row = ContentValues()
                    for (i in 0 until c.columnCount) row.put(c.getColumnName(i), c.getString(i))
                    occurrences(c.getLong(c.getColumnIndexOrThrow(Events.DTSTART)), row.getAsString(Events.RRULE), end)
                        .filter { it >= begin }
                        .forEach { start ->
                            row.put(Instances.BEGIN, start)
                            db.insertOrThrow("instances", null, row)
                        }
                }
            }
            return db.query("instances", projection, selection, selectionArgs, null, null, sortOrder)
                .apply { count }
        }
    }

    /** Starts of an event's occurrences up to [end]: just [start] when there is no [rrule]. */
    private fun occurrences(start: Long, rrule: String?, end: Long): List<Long> {
        if (rrule == null) return listOf(start).filter { it <= end }
        val parts = rrule.split(";").associate { it.substringBefore("=") to it.substringAfter("=") }
        val field = when (parts["FREQ"]) {
            "DAILY" -> Calendar.DAY_OF_MONTH
            "WEEKLY" -> Calendar.WEEK_OF_YEAR
            "MONTHLY" -> Calendar.MONTH
            "YEARLY" -> Calendar.YEAR
            else -> return listOf(start).filter { it <= end }
        }
        val interval = parts["INTERVAL"]?.toInt() ?: 1
        val count = parts["COUNT"]?.toInt() ?: Int.MAX_VALUE
        val until = parts["UNTIL"]?.let(::untilMillis) ?: Long.MAX_VALUE
        val result = mutableListOf<Long>()
        var n = 0
        while (n < count) {
            val next = Calendar.getInstance().apply { timeInMillis = start; add(field, n * interval) }.timeInMillis
            if (next > end || next > until) break
            result += next
            n++
        }
        return result
    }

    /** UNTIL as yyyyMMdd'T'HHmmss'Z' (UTC), yyyyMMdd'T'HHmmss (local) or yyyyMMdd (the whole day). */
    private fun untilMillis(until: String): Long {
        val pattern = if (until.length == 8) "yyyyMMdd" else "yyyyMMdd'T'HHmmss"
        val format = SimpleDateFormat(pattern, Locale.US)
        if (until.endsWith("Z")) format.timeZone = TimeZone.getTimeZone("UTC")
        val millis = format.parse(until.removeSuffix("Z"))!!.time
        return if (until.length == 8) millis + 24 * 60 * 60 * 1000 - 1 else millis
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        db.update(table(uri), values, selection, selectionArgs)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        db.delete(table(uri), selection, selectionArgs)

    override fun getType(uri: Uri): String? = null
}
