/*
 * Sends verification-start events through AnalyticsManager, each tagged with where the flow began.
 */
package analytics

import app.analytics2.AnalyticsManager

/** Events of the email and mobile verification flows. */
object AnalyticsTracker {
    fun trackMobileVerificationStart(source: String) = track("mobile_verification_start", source)

    fun trackEmailVerificationStart(source: String) = track("email_verification_start", source)

    private fun track(eventName: String, source: String) {
        // The source goes under the key "source", and the event is sent with the screen flag set.
        AnalyticsManager.newEvent().setEventName(eventName).putString("source", source).sendWithScreenFlag(true)
    }
}
