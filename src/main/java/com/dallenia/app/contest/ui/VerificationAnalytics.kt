package com.dallenia.app.contest.ui

import app.analytics2.AnalyticsManager

/** Events of a form's email or phone verification being started. */
object VerificationAnalytics {

    private fun send(name: String, source: String) =
        AnalyticsManager.getInstance().newEvent().setEventName(name).putString("source", source).send()

    fun trackEmail(source: String) = send("Email Verification Start", source)

    fun trackMobile(source: String) = send("Mobile Verification Start", source)
}
