/*
 * Binds SentRecord entries to item_send_log rows. setItems replaces the whole list and redraws it.
 * Each row's holder sets a status glyph and colour, a title or localized fallback, a shortened
 * phone number with a time, and an automatic or manual badge. The language code given at
 * construction picks the fallback and badge texts.
 */
package com.example.smsreminder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Adapter for a list of sent SMS messages ([SentRecord] entries).
 */
class SendLogAdapter(
    private val context: Context,
    private val language: String,
) : RecyclerView.Adapter<SendLogAdapter.VH>() {

    /**
     * Holds its own copy of the records, so later changes to the caller's list do not alter the
     * rows until setItems is called again.
     */
    private val items = mutableListOf<SentRecord>()
    private val timeFmt = SimpleDateFormat("HH:mm", Locale.US)
    /**
     * Locale.US fixes the digits; the pattern omits the year, so 5 March at 14:07 shows as "5.3.
     * 14:07" in any year.
     */
    private val dateTimeFmt = SimpleDateFormat("d.M. HH:mm", Locale.US)

    fun setItems(newItems: List<SentRecord>) {
        items.clear()
        items.addAll(newItems)
        // Redraws every row, since the list is replaced wholesale with no per-item diff.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_send_log, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Declared as an inner class so bind can read the adapter's context, language and formatters.
     */
    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        private val tvStatusIcon: TextView = view.findViewById(R.id.tvStatusIcon)
        private val tvClientName: TextView = view.findViewById(R.id.tvClientName)
        private val tvPhoneAndTime: TextView = view.findViewById(R.id.tvPhoneAndTime)
        private val tvTriggerBadge: TextView = view.findViewById(R.id.tvTriggerBadge)

        fun bind(r: SentRecord) {
            // Status icon
            when (r.status) {
                // Every branch sets both text and colour because a recycled holder would otherwise
                // keep the previous record's values.
                SmsStatus.SENT -> {
                    tvStatusIcon.text = "✓"
                    tvStatusIcon.setTextColor(ContextCompat.getColor(context, R.color.status_sent))
                }
                SmsStatus.PENDING -> {
                    tvStatusIcon.text = "⧖"
                    tvStatusIcon.setTextColor(ContextCompat.getColor(context, R.color.status_pending))
                }
                SmsStatus.FAILED -> {
                    tvStatusIcon.text = "✗"
                    tvStatusIcon.setTextColor(ContextCompat.getColor(context, R.color.status_failed))
                }
            }

            // ifBlank treats both empty and whitespace-only titles as missing.
            tvClientName.text = r.title.ifBlank { fallbackClientName() }
            val maskedPhone = displayPhone(r.phone)
            val timeStr = formatTimestamp(r.timestamp)
            tvPhoneAndTime.text = "$maskedPhone  ·  $timeStr"

            // Trigger type badge: automatic vs manual
            if (r.autoSent) {
                // Only en, mk and sl have their own badge words; hr, bs, sr, cnj and any unknown
                // code get "AUTOMATSKI", unlike pickForLanguage in the activity, which falls back
                // to English.
                tvTriggerBadge.text = when (language) {
                    "en" -> "AUTOMATIC"
                    "mk" -> "АВТОМАТСКИ"
                    "sl" -> "SAMODEJNO"
                    else -> "AUTOMATSKI"
                }
                tvTriggerBadge.setTextColor(ContextCompat.getColor(context, R.color.brand_blue_dark))
            } else {
                tvTriggerBadge.text = when (language) {
                    "en" -> "MANUAL"
                    "mk" -> "РАЧНО"
                    "sl" -> "ROČNO"
                    else -> "RUČNO"
                }
                tvTriggerBadge.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            }
        }

        private fun fallbackClientName(): String = when (language) {
            "bs", "hr", "sr", "cnj" -> "(bez naziva)"
            "sl" -> "(brez naziva)"
            "mk" -> "(без назив)"
            else -> "(no title)"
        }

        /**
         * Shows only the time for records from the current calendar day in the default time zone;
         * otherwise it shows day, month and time.
         */
        private fun formatTimestamp(ts: Long): String {
            val now = Calendar.getInstance()
            val rec = Calendar.getInstance().also { it.timeInMillis = ts }
            val sameDay =
                now.get(Calendar.YEAR) == rec.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == rec.get(Calendar.DAY_OF_YEAR)
            return if (sameDay) timeFmt.format(Date(ts))
                   else dateTimeFmt.format(Date(ts))
        }

        /**
         * Numbers of 7 or more characters keep only the first and last four, so "0123456789"
         * becomes "0123 ••• 6789"; at exactly 7 characters the middle digit appears in both
         * halves, so "1234567" gives "1234 ••• 4567".
         */
        private fun displayPhone(phone: String): String {
            if (phone.length < 7) return phone
            val left = phone.take(4)
            val right = phone.takeLast(4)
            return "$left ••• $right"
        }
    }
}
