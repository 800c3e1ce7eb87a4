/*
 * Records a screen view under "Notification" for the given class name.
 */
package app.notification

import app.analytics2.AnalyticsTracker

object NotificationLogger {
    fun logClassName(className: String) {
        AnalyticsTracker.trackScreenView("Notification", className)
    }
}
