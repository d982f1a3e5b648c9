/*
 * Runs the app's start entry point two ways. With nothing stored, StartApp().start() prints the
 * licence screen to standard output. With a stored licence and permissions, the appointments
 * written by StartApp.fillCalendar show as three selected rows in MainActivity.
 */
package com.example.smsreminder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.smsreminder.TestSupport.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun freshStartPrintsTheLicenceScreen() {
        val out = ByteArrayOutputStream()
        val saved = System.out
        System.setOut(PrintStream(out, true, "UTF-8"))
        // The finally restores System.out even when start() throws, so later tests print normally.
        try { StartApp().start() } finally { System.setOut(saved) }
        assertTrue(out.toString("UTF-8").startsWith("=== LicenseActivity ===\nLicense Activation\n"))
    }

    @Test
    fun licensedStartListsTheSampleAppointmentsThroughTheStandIn() {
        TestSupport.licensed()
        TestSupport.grantPermissions()
        StartApp.fillCalendar(app)
        val main = TestSupport.launch(MainActivity::class.java)
        val rows = TestSupport.rows(main.findViewById<RecyclerView>(R.id.recyclerView))
        assertEquals(listOf("Ana Horvat", "Marko Kovač", "Obitelj Babić"),
            rows.map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })
        // 3 / 3: every appointment is selected straight after launch.
        assertEquals("Selected: 3 / 3", main.findViewById<TextView>(R.id.tvCounter).text.toString())
    }
}
