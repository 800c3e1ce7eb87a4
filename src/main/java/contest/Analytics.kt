/*
 * Sends contest analytics through AnalyticsManager, one event per call. Each event carries at most
 * one key of its own, plus the contest id and screen name that the object currently holds. These
 * two are shared state: once set, they go on every later event until they are replaced or cleared.
 * The contest-title events also set the user's country before sending.
 */
package contest

import app.analytics.UserProperties
import app.analytics2.AnalyticsManager
import com.dallenia.contest.data.ContestModel

/**
 * Contest events: each call sends one event through AnalyticsManager.
 */
object Analytics {

    /** Set by setContestId and setScreenName; sent with every event while set. */
    private var contestId: Int? = null
    private var screenName: String? = null

    /**
     * How contest_id is chosen, worked through: with contestId 5 stored, trackContestOpen(7) puts
     * 7 and the stored id is skipped. trackInviteClick() puts a null contest_id, and the stored 5
     * is then put after it.
     */
    private fun send(name: String, key: String? = null, value: String? = null) {
        AnalyticsManager.getInstance().newEvent().setEventName(name)
            .apply { if (key != null) putString(key, value) }
            .apply { if (key != "contest_id" || value == null) contestId?.let { putString("contest_id", it.toString()) } }
            .apply { screenName?.let { putString("screen", it) } }.send()
    }

    private fun sendContest(name: String, contest: ContestModel?, country: String?) {
        // The country is set first, then the contest's title is sent under "contest"; a null
        // contest sends a null title.
        setUserCountry(country)
        send(name, "contest", contest?.title)
    }

    fun setContestId(id: Int) { contestId = id }

    fun setScreenName(name: String) { screenName = name }

    /**
     * Only the screen name can be cleared; contestId stays until setContestId replaces it.
     */
    fun clearScreenName() { screenName = null }

    fun trackActiveContestView(contest: ContestModel?, country: String?) = sendContest("Contest View", contest, country)

    fun trackInactiveContestView(contest: ContestModel?, country: String?) = sendContest("Contest Expired View", contest, country)

    fun trackJoinClick(contest: ContestModel?, country: String?) = sendContest("Contest Join Click", contest, country)

    fun trackParticipation(contest: ContestModel?, country: String?) = sendContest("Contest Participated", contest, country)

    fun trackShare(contest: ContestModel?, country: String?) = sendContest("Contest Share", contest, country)

    fun trackConfirmBack(contest: ContestModel?, country: String?) = sendContest("Contest Back Confirmed", contest, country)

    fun trackContestOpen(contestId: Int) = send("Contest Open", "contest_id", contestId.toString())

    /** The events from here on carry the user's country. */
    fun setUserCountry(country: String?) = UserProperties.setUserCountry(country)

    fun trackSeeAllWinners() = send("Contest See All Winners")

    fun trackContestAction(action: String) = send("Contest Action", "action", action)

    fun trackRateUsClick(contestId: Int) = send("Contest Rate Us Click", "contest_id", contestId.toString())

    fun trackRateUsConfirm() = send("Contest Rate Us Confirm")

    fun trackInviteClick(contestId: Int? = null) = send("Contest Invite Click", "contest_id", contestId?.toString())

    fun trackScreenView(screen: String) = send("PT Screen Visit", "page", screen)

    fun trackScreenClose(screen: String) = send("PT Screen Close", "page", screen)
}
