/*
 * Holds the identifying and display details of one calendar on the device.
 */
package com.example.smsreminder

data class DeviceCalendar(
    val id: Long,
    val name: String,
    val accountName: String,
    val color: Int,
)
