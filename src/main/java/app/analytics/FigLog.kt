package app.analytics

import analytics.AnalyticsTracker

/** The app's event log as the address form calls it: its tracker hands events to AnalyticsTracker. */
object FigLog {
    val tracker = Tracker

    object Tracker {
        fun trackMobileVerification(source: String) = AnalyticsTracker.trackMobileVerificationStart(source)

        fun trackEmailVerification(source: String) = AnalyticsTracker.trackEmailVerificationStart(source)
    }
}
