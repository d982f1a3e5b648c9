package com.example.smsreminder

/**
 * One SMS handed to the radio (or refused), as kept in [SentMessageLog]. eventTime is the start
 * of the appointment the reminder was for; status follows the radio's answer.
 */
data class SentRecord(
    val id: String,
    val title: String,
    val phone: String,
    val timestamp: Long,
    val eventTime: Long,
    val success: Boolean,
    val status: SmsStatus,
    val autoSent: Boolean = false,
    val retryNotified: Boolean = false
)
