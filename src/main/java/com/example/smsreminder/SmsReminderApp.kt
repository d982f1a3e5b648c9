package com.example.smsreminder

import android.app.Application
import androidx.work.Configuration

/**
 * WorkManager is initialised on demand from this configuration (the manifest declares no
 * androidx.startup initializer for it).
 */
class SmsReminderApp : Application(), Configuration.Provider {
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
