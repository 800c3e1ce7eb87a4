/*
 * Sends named analytics events through AnalyticsManager. The two report-submit events carry a
 * caller-supplied parameter map, while the community-report event carries one string "type".
 */
package analytics

import app.analytics2.AnalyticsManager

object ReportAnalytics {
    private fun sendEvent(
        eventName: String,
        map: HashMap<String, Any>?
    ) {
        // A null map sends the event with no parameters.
        AnalyticsManager.newEvent().event(eventName)
            .apply { map?.let { putAllParams(it) } }.send()
    }

    fun trackReportSubmit(map: HashMap<String, Any>) {
        sendEvent("Report Submit", map)
    }

    fun trackUserReportSubmit(map: HashMap<String, Any>) {
        sendEvent("User Report Submit", map)
    }

    fun trackCommunityReport(type: String) {
        AnalyticsManager.newEvent().event("PT Community Report")
            .putString("type", type).send()
    }
}
