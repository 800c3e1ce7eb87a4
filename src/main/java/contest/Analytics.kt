package contest

import app.analytics.UserProperties
import app.analytics2.AnalyticsManager

/**
 * Contest events: each call sends one event through AnalyticsManager.
 */
object Analytics {

    private fun send(name: String, key: String? = null, value: String? = null) {
        AnalyticsManager.getInstance().newEvent().setEventName(name)
            .apply { if (key != null) putString(key, value) }.send()
    }

    /** The events from here on carry the user's country. */
    fun setUserCountry(country: String?) = UserProperties.setUserCountry(country)

    fun trackSeeAllWinners() = send("Contest See All Winners")

    fun trackContestAction(action: String) = send("Contest Action", "action", action)

    fun trackRateUsClick(contestId: Int) = send("Contest Rate Us Click", "contest_id", contestId.toString())

    fun trackRateUsConfirm() = send("Contest Rate Us Confirm")

    fun trackInviteClick() = send("Contest Invite Click")

    fun trackScreenView(screen: String) = send("PT Screen Visit", "page", screen)

    fun trackScreenClose(screen: String) = send("PT Screen Close", "page", screen)
}
