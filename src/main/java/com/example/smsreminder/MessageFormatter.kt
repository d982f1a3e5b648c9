package com.example.smsreminder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Fills a reminder template with the appointment's time and date. Each language spells the
 * placeholders its own way (the spellings SettingsActivity offers); every spelling is filled, with
 * day and month names in the language's locale. Any other text is left as it is.
 */
object MessageFormatter {

    // time, date, day, day name, month, month name, year
    private val PLACEHOLDERS = listOf(
        listOf("{vrijeme}", "{datum}", "{dan}", "{dan_ime}", "{mjesec}", "{mj_ime}", "{godina}"),
        listOf("{vreme}", "{datum}", "{dan}", "{dan_ime}", "{mesec}", "{mes_ime}", "{godina}"),
        listOf("{čas}", "{datum}", "{dan}", "{dan_ime}", "{mesec}", "{mes_ime}", "{leto}"),
        listOf("{време}", "{датум}", "{ден}", "{ден_име}", "{месец}", "{мес_име}", "{година}"),
        listOf("{time}", "{date}", "{day}", "{day_name}", "{month}", "{mon_name}", "{year}")
    )

    fun format(template: String, startMillis: Long, language: String): String {
        val locale = when (language) {
            "hr" -> Locale("hr"); "bs" -> Locale("bs"); "sr", "cnj" -> Locale.forLanguageTag("sr-Latn"); "sl" -> Locale("sl"); "mk" -> Locale("mk"); else -> Locale.ENGLISH
        }
        val date = Date(startMillis)
        fun fmt(pattern: String, l: Locale = Locale.US) = SimpleDateFormat(pattern, l).format(date)
        val values = listOf(
            fmt("HH:mm"),
            if (language == "en") fmt("dd/MM/yyyy") else fmt("dd.MM.yyyy."),
            fmt("d"),
            fmt("EEEE", locale),
            fmt("M"),
            fmt("LLLL", locale),
            fmt("yyyy")
        )
        var result = template
        for (spelling in PLACEHOLDERS) {
            spelling.forEachIndexed { i, token -> result = result.replace(token, values[i]) }
        }
        return result
    }
}
