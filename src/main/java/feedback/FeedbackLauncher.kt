/*
 * Records a feedback screen view with the analytics tracker but opens no screen itself.
 */
package feedback

import app.analytics2.AnalyticsTracker

object FeedbackLauncher {

    fun openFeedback() {
        AnalyticsTracker.trackScreenView("Feedback", "FeedbackActivity")
    }
}
