package com.example.smsreminder

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Prima od sustava rezultat slanja SMS-a te ažurira status poruke u dnevniku.
 */
class SmsStatusReceiver(private val id: String) : BroadcastReceiver() {
    /**
     * Each instance is bound to one message id, so register one receiver per sent message.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Every result code other than RESULT_OK counts as FAILED.
        val status = when (resultCode) {
            Activity.RESULT_OK -> SmsStatus.SENT
            else -> SmsStatus.FAILED
        }
        Log.d("SmsStatusReceiver", "SMS status za id=$id: $status (code=$resultCode)")
        // The log is updated before broadcasting, so listeners reading it see the new status.
        SentMessageLog.updateStatus(context, id, status)

        // Ako slanje nije uspjelo, javi ostatku aplikacije da se status promijenio.
        if (status == SmsStatus.FAILED) {
            // setPackage keeps this broadcast within this app.
            context.sendBroadcast(
                Intent("com.remindor.app.SMS_STATUS_CHANGED").setPackage(context.packageName)
            )
        }

        // Receiver služi samo za jednu poruku pa se nakon rezultata odjavljuje.
        // Hvatamo iznimku jer unregister može baciti ako je receiver već odjavljen.
        try {
            context.unregisterReceiver(this)
        } catch (_: Exception) {
        }
    }
}
