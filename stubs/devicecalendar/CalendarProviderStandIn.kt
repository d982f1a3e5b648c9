/*
 * STAND-IN for the phone's calendar provider (authority "com.android.calendar"), which is part of
 * the device and which Robolectric lacks. A ContentProvider over SQLite with a calendars table
 * and an events table holding the columns the app reads. It starts empty: whoever registers it
 * (the start command, the tests) fills it through insert(). It is not in the app's manifest.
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
                        "${Events.CALENDAR_ID} INTEGER, ${Events.DELETED} INTEGER NOT NULL DEFAULT 0)"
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
    ): Cursor = db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        db.update(table(uri), values, selection, selectionArgs)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        db.delete(table(uri), selection, selectionArgs)

    override fun getType(uri: Uri): String? = null
}
