/*
 * Displays the SMS send history. On each resume it loads every record from SentMessageLog, sorts
 * them newest first and hands them to SendLogAdapter. A summary card counts only today's records
 * by status. All visible text is chosen once in onCreate from the stored app language, and the
 * same language string goes to the adapter, so a language change shows only after the activity is
 * recreated. A confirmation dialog clears the log and reloads the screen.
 */
package com.example.smsreminder

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar

/**
 * Shows a list of all sent/pending/failed messages.
 */
class SendLogActivity : AppCompatActivity() {

    private lateinit var summaryCard: LinearLayout
    private lateinit var tvSentCount: TextView
    private lateinit var tvPendingCount: TextView
    private lateinit var tvFailedCount: TextView
    private lateinit var emptyState: LinearLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var btnClearLog: ImageButton

    private lateinit var adapter: SendLogAdapter
    /**
     * Language code read in onCreate; pickForLanguage and the adapter both depend on it, so it
     * must be set before either is used.
     */
    private var language: String = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_log)

        // Reads the "app_language" preference; the elvis operator turns a null result into "en",
        // so language is never null.
        language = getSharedPreferences("remindor", Context.MODE_PRIVATE)
            .getString("app_language", "en") ?: "en"

        val btnBack = findViewById<ImageButton>(R.id.btnBack)
        btnClearLog = findViewById(R.id.btnClearLog)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvSummaryHeader = findViewById<TextView>(R.id.tvSummaryHeader)
        val tvSentLabel = findViewById<TextView>(R.id.tvSentLabel)
        val tvPendingLabel = findViewById<TextView>(R.id.tvPendingLabel)
        val tvFailedLabel = findViewById<TextView>(R.id.tvFailedLabel)
        val tvEmptyTitle = findViewById<TextView>(R.id.tvEmptyTitle)
        val tvEmptyDesc = findViewById<TextView>(R.id.tvEmptyDesc)
        summaryCard = findViewById(R.id.summaryCard)
        emptyState = findViewById(R.id.emptyState)
        recyclerView = findViewById(R.id.recyclerView)
        tvSentCount = findViewById(R.id.tvSentCount)
        tvPendingCount = findViewById(R.id.tvPendingCount)
        tvFailedCount = findViewById(R.id.tvFailedCount)

        tvTitle.text = pickForLanguage(
            hr = "Poslane poruke",
            en = "Sent messages",
            sr = "Poslane poruke",
            sl = "Poslana sporočila",
            mk = "Испратени пораки",
        )
        tvSummaryHeader.text = pickForLanguage(
            hr = "DANAS",
            en = "TODAY",
            sr = "DANAS",
            sl = "DANES",
            mk = "ДЕНЕС",
        )
        // Positional call whose seven values map in declaration order hr, en, bs, sr, sl, mk, cnj,
        // so here sr gets "Poslato" and mk gets "Пратени"; the named calls elsewhere omit bs and
        // cnj, which then default to the hr text.
        tvSentLabel.text = pickForLanguage("Poslano", "Sent", "Poslano", "Poslato", "Poslano", "Пратени", "Poslano")
        tvPendingLabel.text = pickForLanguage("U tijeku", "Pending", "U toku", "U toku", "V teku", "Во тек", "U toku")
        tvFailedLabel.text = pickForLanguage(
            hr = "Neuspjeli",
            en = "Failed",
            sr = "Neuspeli",
            sl = "Neuspeli",
            mk = "Неуспешни",
        )
        tvEmptyTitle.text = pickForLanguage(
            hr = "Nema poslanih poruka",
            en = "No sent messages yet",
            sr = "Nema poslatih poruka",
            sl = "Ni poslanih sporočil",
            mk = "Нема испратени пораки",
        )
        tvEmptyDesc.text = pickForLanguage(
            hr = "Poslane SMS poruke pojavit će se ovdje",
            en = "Sent SMS messages will appear here",
            sr = "Poslane SMS poruke pojaviće se ovde",
            sl = "Poslana SMS sporočila se bodo prikazala tukaj",
            mk = "Испратените SMS пораки ќе се појават овде",
        )

        // The adapter receives the language once and formats its own rows and badges from it.
        adapter = SendLogAdapter(this, language)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        btnBack.setOnClickListener { finish() }

        btnClearLog.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle(pickForLanguage(
                    hr = "Obrisati povijest?",
                    en = "Clear history?",
                    sr = "Obrisati istoriju?",
                    sl = "Izbrisati zgodovino?",
                    mk = "Да се избрише историјата?",
                ))
                .setMessage(pickForLanguage(
                    hr = "Trajno obrisati sve zapise iz povijesti slanja?",
                    en = "Permanently delete all entries from the sending history?",
                    sr = "Trajno obrisati sve zapise iz istorije slanja?",
                    sl = "Trajno izbrisati vse zapise iz zgodovine pošiljanja?",
                    mk = "Трајно да се избришат сите записи од историјата на испраќања?",
                ))
                .setPositiveButton(pickForLanguage(hr = "Obriši", en = "Clear", sr = "Obriši", sl = "Izbriši", mk = "Избриши")) { _, _ ->
                    SentMessageLog.clear(this)
                    // Reloads after clearing so the list, summary card and clear button match the
                    // log; with no records left, loadAndDisplay shows the empty state and hides
                    // the clear button.
                    loadAndDisplay()
                }
                .setNegativeButton(pickForLanguage(hr = "Odustani", en = "Cancel", sr = "Odustani", sl = "Prekliči", mk = "Откажи"), null)
                .show()
        }

        // Walks the whole content view once, after all texts are set; rows the RecyclerView
        // inflates later are not part of this walk.
        if (language == "mk") applyMkTypeface(findViewById(android.R.id.content))
    }

    /**
     * Reloading here rather than in onCreate means records written while the activity was in the
     * background appear when the user returns.
     */
    override fun onResume() {
        super.onResume()
        loadAndDisplay()
    }

    private fun loadAndDisplay() {
        // Sorting by descending timestamp puts the newest record at position 0 of the list.
        val all = SentMessageLog.loadAll(this).sortedByDescending { it.timestamp }

        // Hide clear button only when completely empty (no today or older entries)
        btnClearLog.visibility = if (all.isEmpty()) View.GONE else View.VISIBLE

        if (all.isEmpty()) {
            emptyState.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            summaryCard.visibility = View.GONE
            return
        }

        emptyState.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE

        // Show all entries (today and older) in the list
        adapter.setItems(all)

        // Summary stats show only today's entries
        val today = Calendar.getInstance()
        // A record counts as today when its year and day-of-year match the current time in the
        // device's default time zone; for example, a record from 23:59 yesterday is excluded even
        // if it is only minutes old.
        val recordsToday = all.filter { r ->
            val c = Calendar.getInstance().also { it.timeInMillis = r.timestamp }
            today.get(Calendar.YEAR) == c.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)
        }

        // If only older records exist, the list still shows them but the summary card is hidden
        // rather than showing three zeros.
        if (recordsToday.isEmpty()) {
            summaryCard.visibility = View.GONE
        } else {
            summaryCard.visibility = View.VISIBLE
            tvSentCount.text = recordsToday.count { it.status == SmsStatus.SENT }.toString()
            tvPendingCount.text = recordsToday.count { it.status == SmsStatus.PENDING }.toString()
            tvFailedCount.text = recordsToday.count { it.status == SmsStatus.FAILED }.toString()
        }
    }

    /**
     * Maps the language code to one of the supplied strings; bs and cnj default to the hr text,
     * and any code outside the seven listed falls back to en.
     */
    private fun pickForLanguage(
        hr: String,
        en: String,
        bs: String = hr,
        sr: String,
        sl: String,
        mk: String,
        cnj: String = hr,
    ): String = when (language) {
        "hr" -> hr
        "en" -> en
        "bs" -> bs
        "sr" -> sr
        "sl" -> sl
        "mk" -> mk
        "cnj" -> cnj
        else -> en
    }

    /**
     * Recursively visits root and all its descendants; any TextView, including subclasses such as
     * Button, gets a plain sans-serif normal typeface.
     */
    private fun applyMkTypeface(root: View) {
        val tf = Typeface.create("sans-serif", Typeface.NORMAL)
        if (root is TextView) root.typeface = tf
        if (root is ViewGroup) for (i in 0 until root.childCount) applyMkTypeface(root.getChildAt(i))
    }
}
