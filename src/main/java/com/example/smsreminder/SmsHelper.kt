package com.example.smsreminder

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.telephony.SmsManager
import java.util.UUID

/**
 * Sends one reminder text through the platform SmsManager to every number of a row.
 */
object SmsHelper {

    /** Outcome of handing one message to the radio; message holds the error text on failure. */
    data class SmsResult(
        val id: String,
        val phoneNumber: String,
        val success: Boolean,
        val message: String
    )

    private const val ACTION_SMS_SENT = "com.remindor.app.SMS_SENT"

    /**
     * [phone] may hold several numbers joined with "|". Each message gets its own id and a sent
     * PendingIntent heard by its own [SmsStatusReceiver], which updates the log record with that
     * id once the radio answers.
     */
    @Suppress("DEPRECATION")
    fun sendSmsDetailed(context: Context, phone: String, message: String): List<SmsResult> {
        val appContext = context.applicationContext
        return phone.split("|").map { it.trim() }.filter { it.isNotEmpty() }.map { number ->
            val id = UUID.randomUUID().toString()
            val receiver = SmsStatusReceiver(id)
            try {
                val smsManager = SmsManager.getDefault()
                val action = "$ACTION_SMS_SENT.$id"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    appContext.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
                } else {
                    appContext.registerReceiver(receiver, IntentFilter(action))
                }
                val sentIntent = PendingIntent.getBroadcast(
                    appContext, id.hashCode(),
                    Intent(action).setPackage(appContext.packageName),
                    PendingIntent.FLAG_IMMUTABLE
                )
                val parts = smsManager.divideMessage(message)
                if (parts.size > 1) {
                    smsManager.sendMultipartTextMessage(
                        number, null, parts, ArrayList(parts.map { sentIntent }), null
                    )
                } else {
                    smsManager.sendTextMessage(number, null, message, sentIntent, null)
                }
                SmsResult(id, number, true, "")
            } catch (e: Exception) {
                // Nothing was sent, so no answer will come for this receiver.
                try { appContext.unregisterReceiver(receiver) } catch (_: Exception) { }
                SmsResult(id, number, false, e.message ?: e.javaClass.simpleName)
            }
        }
    }
}
