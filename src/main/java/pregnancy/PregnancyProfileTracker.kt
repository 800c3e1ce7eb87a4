/*
 * Builds an analytics event named userProfile_pregnancyProfile, carrying the given action as
 * action_detail, and marks it to be sent immediately.
 */
package pregnancy

import app.analytics2.AnalyticsManager

object PregnancyProfileTracker {
    fun trackAction(actionName: String) {
        val analyticsEvent = AnalyticsManager.newEvent()
            .setEventName("userProfile_pregnancyProfile")
            .putString("action_detail", actionName)
        analyticsEvent.setSendImmediately(true)
    }
}
