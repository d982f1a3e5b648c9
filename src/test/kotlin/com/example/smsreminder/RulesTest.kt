/*
 * Unit checks of two helpers under Robolectric. MessageFormatter.format must fill each language's
 * own placeholder names for a fixed moment. SentMessageLog must keep only today's records, update
 * statuses by id and mark announced failures.
 */
package com.example.smsreminder

import com.example.smsreminder.TestSupport.app
import com.example.smsreminder.TestSupport.dayAt
import com.example.smsreminder.TestSupport.record
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    // Friday 5 March 2027, 09:07
    private val start = Calendar.getInstance().apply { set(2027, Calendar.MARCH, 5, 9, 7, 0) }.timeInMillis

    @Test
    fun formatterFillsEachLanguagesPlaceholders() {
        // Croatian uses "dd.MM.yyyy." for {datum}, while English uses "dd/MM/yyyy" for {date}.
        assertEquals("petak 05.03.2027. u 09:07 (5/3, ožujak 2027)",
            MessageFormatter.format("{dan_ime} {datum} u {vrijeme} ({dan}/{mjesec}, {mj_ime} {godina})", start, "hr"))
        assertEquals("Friday 05/03/2027 at 09:07 (5/3, March 2027)",
            MessageFormatter.format("{day_name} {date} at {time} ({day}/{month}, {mon_name} {year})", start, "en"))
        assertEquals("petak 09:07 mart 3",
            MessageFormatter.format("{dan_ime} {vreme} {mes_ime} {mesec}", start, "sr"))
        assertEquals("petek 09:07 2027 marec",
            MessageFormatter.format("{dan_ime} {čas} {leto} {mes_ime}", start, "sl"))
        assertEquals("петок 05.03.2027. во 09:07, 5 март 2027",
            MessageFormatter.format("{ден_име} {датум} во {време}, {ден} {мес_име} {година}", start, "mk"))
        // An unknown placeholder and an unclosed brace are left exactly as written.
        assertEquals("{ime} {vrijeme, 50%", MessageFormatter.format("{ime} {vrijeme, 50%", start, "hr"))
    }

    @Test
    fun logKeepsTodayUpdatesStatusAndMarksAnnouncedFailures() {
        // Stamped 24 hours ago, so loadToday drops "old" and keeps only "a" and "b" in save order.
        val yesterday = System.currentTimeMillis() - 86_400_000L
        SentMessageLog.save(app, record("0911", dayAt(0, 9), SmsStatus.FAILED, yesterday, id = "old"))
        SentMessageLog.save(app, record("0922", dayAt(1, 9), SmsStatus.PENDING, id = "a"))
        SentMessageLog.save(app, record("0933", dayAt(1, 9), SmsStatus.PENDING, id = "b"))
        assertEquals(listOf("a", "b"), SentMessageLog.loadToday(app).map { it.id })

        SentMessageLog.updateStatus(app, "a", SmsStatus.SENT)
        SentMessageLog.updateStatus(app, "b", SmsStatus.FAILED)
        // An unknown id changes nothing and throws nothing.
        SentMessageLog.updateStatus(app, "unknown", SmsStatus.FAILED)
        val byId = SentMessageLog.loadAll(app).associateBy { it.id }
        assertEquals(SmsStatus.SENT, byId.getValue("a").status)
        assertEquals(SmsStatus.FAILED, byId.getValue("b").status)
        // Setting FAILED also makes success false.
        assertEquals(false, byId.getValue("b").success)

        // Only FAILED records get retryNotified: "old" and "b" become true, while SENT "a" stays
        // false.
        SentMessageLog.markRetryNotified(app)
        assertEquals(mapOf("old" to true, "a" to false, "b" to true),
            SentMessageLog.loadAll(app).associate { it.id to it.retryNotified })
    }
}
