/*
 * Sends analytics for the tracker screens. Plain and delayed screen views go through
 * AnalyticsTracker; every other event is built with AnalyticsManager's builder and sent at once,
 * one event per call.
 */
package app.deeplink.tracker

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker

/** The tracker screens' analytics: screen views, clicks, shares and the baby migration notice. */
object ScreenTracker {

    fun trackScreen(screenName: String, className: String = screenName, trackerType: String? = null, segment: String? = null) {
        // With no tracker type, the call goes to AnalyticsTracker's plain screen view. Otherwise a
        // screen_view event carries the type and segment and is sent with the screen flag set. For
        // example, trackScreen("Home") reports Home as both the screen name and the class name.
        if (trackerType == null) return AnalyticsTracker.trackScreenView(screenName, className)
        AnalyticsManager.newEvent()
            .setEventName("screen_view")
            .putString("screenName", screenName)
            .putString("class_name", className)
            .putString("tracker_type", trackerType)
            .putString("segment", segment)
            .sendWithScreenFlag(true)
    }

    /**
     * The class name serves as both the screen name and the class name.
     */
    fun trackScreenShown(className: String) = AnalyticsTracker.trackScreenViewDelayed(className, className)

    fun trackScreenHidden(className: String) {
        AnalyticsManager.newEvent().setEventName("Screen Hidden").putString("class_name", className).send()
    }

    fun trackClick(target: String? = null, section: String) {
        AnalyticsManager.newEvent().setEventName("Tracker Click")
            .putString("target", target).putString("section", section).send()
    }

    fun trackShare(segment: String, trackerType: String) {
        AnalyticsManager.newEvent().setEventName("Tracker Share")
            .putString("segment", segment).putString("tracker_type", trackerType).send()
    }

    fun trackBabyMigrationNotification(dueDate: String, week: Int) {
        // The week goes as an int and the due date as the string given.
        AnalyticsManager.newEvent().setEventName("Baby Migration Notification")
            .putString("due_date", dueDate).putInt("week", week).send()
    }
}
