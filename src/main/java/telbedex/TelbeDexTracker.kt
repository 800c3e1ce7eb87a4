/*
 * Sends kick counter analytics events in two ways. AnalyticsTracker helpers record simple clicks
 * and screen views. AnalyticsManager's builder (newEvent, setName, put values, send) is used for
 * events that carry custom properties. The object holds no state, so its methods can be called in
 * any order. The three session methods differ only in the event name they pass to
 * trackSessionEvent.
 */
package telbedex

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker

object TelbeDexTracker {
    fun logAddKickScreen() {
        AnalyticsTracker.trackPtClick("add kick")
    }

    fun trackAddKickTypeClick(kickType: String) {
        // Several clicks share the "PT Click" event name and are told apart by the "target"
        // property, e.g. "add kick type" with "type" set to kickType.
        AnalyticsManager.newEvent().setName("PT Click").putString("target", "add kick type")
            .putString("type", kickType).send()
    }

    fun trackKickFilterClicked(type: String) {
        AnalyticsManager.newEvent().setName("PT KC Filter Clicked").putString("type", type).send()
    }

    /**
     * This is the same "PT Click" event, with target "kc report" and the report type.
     */
    fun trackKcReportClick(reportType: String) {
        AnalyticsManager.newEvent().setName("PT Click").putString("target", "kc report")
            .putString("type", reportType).send()
    }

    fun trackReminderUpdated(reminderId: String, reminderStatus: String) {
        AnalyticsManager.newEvent().setName("PT KC Reminder Updated")
            .putString("reminder_id ", reminderId).putString("status", reminderStatus).send()
    }

    // Shared by the session completed, reset and stopped events
    fun trackSessionEvent(eventName: String?, kicksCounted: Int, sessionLength: String?) {
        // Only these session events call setFlag(false). A null eventName or sessionLength is
        // passed to the builder unchanged.
        AnalyticsManager.newEvent().setName(eventName).putInt("kicks counted", kicksCounted)
            .putString("session length", sessionLength).setFlag(false).send()
    }

    fun trackSessionCompleted(kicksCounted: Int, sessionTime: String) {
        trackSessionEvent("PT KC Session Completed", kicksCounted, sessionTime)
    }

    fun trackSessionReset(kicksCounted: Int, sessionTime: String) {
        trackSessionEvent("PT KC Session Reset", kicksCounted, sessionTime)
    }

    fun trackSessionStopped(kicksCounted: Int, sessionTime: String) {
        trackSessionEvent("PT KC Session Stopped", kicksCounted, sessionTime)
    }

    fun trackShareKcResults(kicksCounted: String) {
        AnalyticsManager.newEvent().setName("PT Click").putString("target", "share kc results")
            .putString("kicks counted", kicksCounted).send()
    }

    fun logHowItWorksScreen() {
        AnalyticsTracker.trackPtClick("kc how it works")
    }

    /**
     * This method and logSessionResultScreen use trackScreenVisit, while the reports, reminder and
     * counter screens use trackScreenViewDelayed.
     */
    fun logKickResultsScreen(className: String) {
        AnalyticsTracker
            .trackScreenVisit("Kick Counter Log", "KickResultsActivity")
    }

    fun logReportsScreen(className: String) {
        AnalyticsTracker
            .trackScreenViewDelayed("Kick Counter Reports", "GraphParentFragment")
    }

    fun logReminderScreen(className: String) {
        AnalyticsTracker
            .trackScreenViewDelayed("Kick Counter Reminder", "SetReminderFragment")
    }

    fun logSessionResultScreen(className: String) {
        AnalyticsTracker
            .trackScreenVisit("Kick Counter Session Result", "KickResultsActivity")
    }

    fun logStartCountingScreen() {
        AnalyticsTracker.trackPtClick("start counting")
    }

    fun logStartSessionScreen() {
        AnalyticsTracker.trackPtClick("start session")
    }

    /**
     * This is the only screen log here that passes the caller's className; the others pass fixed
     * class names.
     */
    fun logCounterScreen(className: String) {
        AnalyticsTracker
            .trackScreenViewDelayed("Kick Counter Counter", className)
    }

    fun logWalkthroughScreen(className: String) {
        // This is the only method here that uses plain trackScreenView.
        AnalyticsTracker.trackScreenView(
            "Kick Counter Walkthrough",
            "TelbeDexWalkThroughFragment"
        )
    }
}
