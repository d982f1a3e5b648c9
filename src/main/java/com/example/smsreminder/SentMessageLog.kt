package com.example.smsreminder

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

/**
 * Keeps the send log in the "remindor" preferences as a JSON array, so it survives restarts.
 * The lifetime totals (sent count, first use) are kept beside it and survive [clear].
 */
object SentMessageLog {

    private const val KEY_LOG = "sent_log"
    private const val KEY_TOTAL_SENT = "total_sent_count"
    private const val KEY_FIRST_USED = "first_used_date"

    private fun prefs(context: Context) =
        context.getSharedPreferences("remindor", Context.MODE_PRIVATE)

    @Synchronized
    fun save(context: Context, record: SentRecord) {
        val prefs = prefs(context)
        val editor = prefs.edit().putString(KEY_LOG, toJson(loadAll(context) + record))
        if (record.success) editor.putInt(KEY_TOTAL_SENT, prefs.getInt(KEY_TOTAL_SENT, 0) + 1)
        if (prefs.getLong(KEY_FIRST_USED, 0L) == 0L) editor.putLong(KEY_FIRST_USED, record.timestamp)
        editor.apply()
    }

    @Synchronized
    fun loadAll(context: Context): List<SentRecord> {
        val array = JSONArray(prefs(context).getString(KEY_LOG, null) ?: "[]")
        return (0 until array.length()).map { i ->
            val o = array.getJSONObject(i)
            SentRecord(
                id = o.getString("id"),
                title = o.getString("title"),
                phone = o.getString("phone"),
                timestamp = o.getLong("timestamp"),
                eventTime = o.getLong("eventTime"),
                success = o.getBoolean("success"),
                status = SmsStatus.valueOf(o.getString("status")),
                autoSent = o.optBoolean("autoSent", false),
                retryNotified = o.optBoolean("retryNotified", false)
            )
        }
    }

    /** Records whose timestamp falls on today's date in the device's time zone. */
    fun loadToday(context: Context): List<SentRecord> {
        val today = Calendar.getInstance()
        return loadAll(context).filter { r ->
            val c = Calendar.getInstance().also { it.timeInMillis = r.timestamp }
            today.get(Calendar.YEAR) == c.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)
        }
    }

    @Synchronized
    fun clear(context: Context) {
        prefs(context).edit().remove(KEY_LOG).apply()
    }

    @Synchronized
    fun updateStatus(context: Context, id: String, status: SmsStatus) {
        write(context, loadAll(context).map {
            if (it.id == id) it.copy(status = status, success = status != SmsStatus.FAILED) else it
        })
    }

    /** Marks every failed record as announced by the retry notification. */
    @Synchronized
    fun markRetryNotified(context: Context) {
        write(context, loadAll(context).map {
            if (it.status == SmsStatus.FAILED) it.copy(retryNotified = true) else it
        })
    }

    fun getTotalSentCount(context: Context): Int = prefs(context).getInt(KEY_TOTAL_SENT, 0)

    /** Time of the first logged send, or 0 if nothing was ever logged. */
    fun getFirstUsedDate(context: Context): Long = prefs(context).getLong(KEY_FIRST_USED, 0L)

    private fun write(context: Context, records: List<SentRecord>) {
        prefs(context).edit().putString(KEY_LOG, toJson(records)).apply()
    }

    private fun toJson(records: List<SentRecord>): String {
        val array = JSONArray()
        records.forEach { r ->
            array.put(
                JSONObject()
                    .put("id", r.id)
                    .put("title", r.title)
                    .put("phone", r.phone)
                    .put("timestamp", r.timestamp)
                    .put("eventTime", r.eventTime)
                    .put("success", r.success)
                    .put("status", r.status.name)
                    .put("autoSent", r.autoSent)
                    .put("retryNotified", r.retryNotified)
            )
        }
        return array.toString()
    }
}
