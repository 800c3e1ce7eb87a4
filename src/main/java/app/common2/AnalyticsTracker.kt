package app.common2

import android.content.Context
import app.analytics2.AnalyticsManager
import app.prefs.TickledPrefs

/**
 * The community tab's coach marks: whether they are shown (kept in the app's prefs, shown once)
 * and the events of each mark.
 */
object AnalyticsTracker {

    private fun prefs() = AnalyticsManager.getAppContext()?.let { TickledPrefs.getPrefs(it) }

    /** Marks show only once the app is known (its context set) and before they were shown. */
    fun shouldShowCoachMark(): Boolean = prefs() != null && !hasShownCoachMark()

    fun hasShownCoachMark(): Boolean = prefs()?.getBoolean("community_coach_mark_shown", false) ?: true

    fun setCoachMarkShown() {
        prefs()?.edit()?.putBoolean("community_coach_mark_shown", true)?.apply()
    }

    fun isTrackerCoachMarkShown(): Boolean = prefs()?.getBoolean("tracker_coach_mark_shown", false) ?: true

    // topics: the community search's voice search tooltip, shown once
    fun isVoiceTooltipShown(): Boolean = prefs()?.getBoolean("voice_search_tooltip_shown", false) ?: true

    fun markVoiceTooltipShown() {
        prefs()?.edit()?.putBoolean("voice_search_tooltip_shown", true)?.apply()
    }

    private fun track(source: String) {
        AnalyticsManager.getInstance().newEvent()
            .setEventName("PT CoachMark Viewed")
            .putString("target", source)
            .send()
    }

    fun trackViewProfileCoachMark() = track("coachmark_view_profile_in_community_tab")

    fun trackViewSearchCoachMark() = track("coachmark_view_search_in_community_tab")

    fun trackAskQuestionCoachMark() = track("coachmark_ask_question_in_community_tab")

    fun trackAllToolsCoachMark() = track("coachmark_alltools_in_community_tab")

    // vip: the VIP home's coach marks (credit balance, banners, job types), each shown until dismissed
    private fun isShown(context: Context, key: String) = TickledPrefs.getPrefs(context).getBoolean(key, false)
    private fun setShown(context: Context, key: String) = TickledPrefs.getPrefs(context).edit().putBoolean(key, true).apply()
    fun isCreditCoachMarkShown(context: Context) = isShown(context, "vip_credit_coach_mark_shown")
    fun isBannerCoachMarkShown(context: Context) = isShown(context, "vip_banner_coach_mark_shown")
    fun isJobTypeCoachMarkShown(context: Context) = isShown(context, "vip_job_type_coach_mark_shown")
    fun onCreditCoachMarkDismissed(context: Context) = setShown(context, "vip_credit_coach_mark_shown")
    fun onBannerCoachMarkDismissed(context: Context) = setShown(context, "vip_banner_coach_mark_shown")
    fun onJobTypeCoachMarkDismissed(context: Context) = setShown(context, "vip_job_type_coach_mark_shown")

    fun trackHealingCoachMark() {
        track("coachmark_view_tracker_in_community_tab")
        prefs()?.edit()?.putBoolean("tracker_coach_mark_shown", true)?.apply()
    }
}
