/*
 * Sends leaderboard analytics. Filter and user taps become "PT Click" events built through
 * AnalyticsManager. Screen views and summary or rank taps go through AnalyticsTracker instead.
 * Each method is a stateless one-shot call, so callers can invoke them in any order.
 */
package app.leaderboard

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker

object LeaderboardAnalytics {

    fun trackLastMonthFilter() {
        trackFilter("last month")
    }

    fun trackAllTimeFilter() {
        trackFilter("all time")
    }

    fun trackLast7DaysFilter() {
        trackFilter("last 7 days")
    }

    /**
     * Shared by the three filter methods, so filter events differ only in the type string, for
     * example "last 7 days".
     */
    private fun trackFilter(type: String) {
        AnalyticsManager.newEvent()
            .named("PT Click")
            .putString("target", "leaderboard filter")
            .putString("type", type)
            .send()
    }

    fun trackUserClick(type: String) {
        AnalyticsManager.newEvent()
            .named("PT Click")
            .putString("target", "leaderboard user")
            .putString("type", type)
            .send()
    }

    fun trackAllTimeView(className: String) {
        AnalyticsTracker.trackScreenView("Leaderboard All Time", "LeaderBoardActivity")
    }

    fun trackThisMonthView(className: String) {
        AnalyticsTracker.trackScreenView("Leaderboard This Month", "LeaderBoardActivity")
    }

    fun trackLast7DaysView(className: String) {
        AnalyticsTracker.trackScreenViewDelayed("Leaderboard Last 7 Days", "LeaderBoardActivity")
    }

    fun trackSummaryView() {
        AnalyticsTracker.trackPtClick("leaderboard summary")
    }

    fun trackRankView() {
        AnalyticsTracker.trackPtClick("leaderboard rank")
    }
}
