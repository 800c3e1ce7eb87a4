/*
 * Forwards the activities and search screens' visits and clicks to the app's AnalyticsTracker. The
 * three objects keep no state and differ only in the event names they build.
 */
package activities

import app.prefs.AnalyticsTracker

/** The activities screens' events, handed to the app's AnalyticsTracker. */
object Tracker {
    fun trackScreen(screen: String) = AnalyticsTracker.logScreenVisit(screen)

    fun trackSearchClick() = AnalyticsTracker.logClick("activities_search")
}

object ActivitiesAnalytics {
    fun trackScreen(screen: String) = AnalyticsTracker.logScreenVisit(screen)
}

object SearchAnalytics {
    fun trackScreenView(screen: String) = AnalyticsTracker.logScreenVisit(screen)

    fun trackSearchQuery(query: String) = AnalyticsTracker.logClick("activities_search_query")

    /**
     * The id and source are joined into one click name, so id 12 from source "list" logs
     * "activity_12_list".
     */
    fun trackActivityClick(activityId: Int, source: String) = AnalyticsTracker.logClick("activity_${activityId}_$source")
}
