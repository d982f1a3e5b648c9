/*
 * Three SMS sending states; the status receiver records SENT on success and FAILED otherwise.
 */
package com.example.smsreminder

enum class SmsStatus { PENDING, SENT, FAILED }
