/*
 * Holds one onboarding page's text, icon and optional extra layout.
 */
package com.example.smsreminder

data class OnboardingPage(
    val title: String,
    val desc: String,
    val iconRes: Int,
    val extraLayoutRes: Int,
    val showExtra: Boolean
)
