package com.example.smsreminder

/**
 * The adapter pairs phone with startTimeMillis to match log entries, so the same phone can appear
 * for several events.
 */
data class ClientEvent(
    val title: String,
    /** Unikalny klucz klienta. */
    val phone: String,
    val time: String,
    val startTimeMillis: Long = 0L,
    /** Czytelna wersja do wyświetlenia w UI. Domyślnie równa [phone]. */
    val displayPhone: String = phone,
    var selected: Boolean = true,
    /** true = SMS już wysłany dzisiaj, widoczny na końcu listy */
    var isSent: Boolean = false
)
