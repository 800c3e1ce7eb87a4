/*
 * Shows, dismisses and acts on the community tab's coach marks for a MainActivity2, keeping the
 * mark on screen in currentCoachMark. Each show helper pairs a target view with a title and
 * subtitle string id and a source key, then calls showCoachMark, which builds the mark, shows it
 * and hands it to the activity when that is a CoachMarkHost. The source key set at build time
 * later selects the branch in dismissCoachMark and performCoachMarkAction. Each method skips its
 * work when activity is null or finishing; the profile mark checks this when its delayed task
 * runs.
 */
package app.community.ui

import android.view.View
import app.common2.AnalyticsTracker
import app.common2.DeepLinkRouter
import com.velvovan.app.R.anim as AnimIds
import com.velvovan.app.R.string as StringIds
import app.navigation.CommunityRouter
import app.prefs.TickledPrefs as UserPrefs
import coachmark.CoachMark
import coachmark.CoachMarkFactory
import coachmark.CoachMarkHost
import coachmark.CoachMarkListener
import com.dallenia.utils.activity.MainActivity2
import com.velvovan.app.ui.AppMenuActivity

class CoachMarkPresenter(val activity: MainActivity2?, val listener: CoachMarkListener) {

    /**
     * Last mark built here: the show methods set it and dismissCoachMark clears it, while
     * performCoachMarkAction leaves it as is.
     */
    var currentCoachMark: CoachMark? = null

    fun showCoachMark(view: View?, textIds: IntArray, source: String) {
        activity?.let {
            if (it.isActivityFinishing) return@let
            // A null view returns from the let before building, so currentCoachMark keeps its
            // previous value and nothing is shown.
            currentCoachMark = CoachMarkFactory.newBuilder(activity).setCoachMarkView(view ?: return@let)
                .setCoachMarkListener(listener)
                .setDescription(textIds)
                .setSource(source)
                .build()
            currentCoachMark?.showOnView()
            // Only a CoachMarkHost activity is given the mark; dismissCoachMark later passes it
            // null.
            if (activity is CoachMarkHost &&
                currentCoachMark != null
            ) {
                (activity as CoachMarkHost).setCurrentCoachMark(
                    currentCoachMark
                )
            }
        }
    }

    fun dismissCoachMark(view: View, source: String) {
        activity?.let {
            if (it.isActivityFinishing) return@let
            // Each source key fires the same tracking call as in performCoachMarkAction; the
            // tracker key from showTrackerCoachMark has no branch, so only the clearing below runs
            // for it.
            when (source) {
                "coachmark_view_profile_in_community_tab" ->
                    AnalyticsTracker.trackViewProfileCoachMark()
                "coachmark_view_search_in_community_tab" ->
                    AnalyticsTracker.trackViewSearchCoachMark()
                "coachmark_ask_question_in_community_tab" ->
                    AnalyticsTracker.trackAskQuestionCoachMark()
                "coachmark_alltools_in_community_tab" ->
                    AnalyticsTracker.trackAllToolsCoachMark()
            }
            currentCoachMark = null
            if (activity is CoachMarkHost) {
                (activity as CoachMarkHost).setCurrentCoachMark(null)
            }
        }
    }

    /**
     * Runs the target action for the mark's source key, then logs it; an unknown key does nothing.
     */
    fun performCoachMarkAction(view: View, source: String) {
        activity?.let {
            if (it.isActivityFinishing) return@let
            when (source) {
                "coachmark_view_profile_in_community_tab" -> {
                    // Opens the menu screen for a result with request code 297 and slides it in
                    // from the left.
                    it.startActivityForResult(
                        AppMenuActivity.createIntent(activity), 297
                    )
                    it.overridePendingTransition(
                        AnimIds.anim_enter_from_left,
                        AnimIds.anim_exit_to_right
                    )
                    AnalyticsTracker.trackViewProfileCoachMark()
                }
                "coachmark_view_search_in_community_tab" -> {
                    CommunityRouter.openSearch(
                        activity,
                        null
                    )
                    AnalyticsTracker.trackViewSearchCoachMark()
                }
                "coachmark_ask_question_in_community_tab" -> {
                    CommunityRouter.openQuestionForm(activity, null)
                    AnalyticsTracker.trackAskQuestionCoachMark()
                }
                "coachmark_alltools_in_community_tab" -> {
                    // Hands the "more" target to DeepLinkRouter.
                    DeepLinkRouter.navigate(activity, "more", null, false)
                    AnalyticsTracker.trackAllToolsCoachMark()
                }
            }
        }
    }

    /**
     * Does nothing for a null button; otherwise shows the ask-question mark, whose action opens
     * the question form.
     */
    fun showAskQuestionCoachMark(btnAskQBottom: View?) {
        activity?.let {
            if (it.isActivityFinishing) return@let
            if (btnAskQBottom == null) return@let
            showCoachMark(
                btnAskQBottom,
                intArrayOf(
                    StringIds.community_cm_title_ask_a_question,
                    StringIds.community_cm_subtitle_need_advice
                ),
                "coachmark_ask_question_in_community_tab"
            )
        }
    }

    fun showAllToolsCoachMark(viewAllTools: View?) {
        activity?.let {
            if (it.isActivityFinishing) return@let
            if (viewAllTools == null) return@let
            showCoachMark(
                viewAllTools,
                intArrayOf(
                    StringIds.community_cm_title_checkout_awesome_feature,
                    StringIds.community_cm_subtitle_we_have_lot_of_offer
                ),
                "coachmark_alltools_in_community_tab"
            )
        }
    }

    /**
     * This builds the mark itself instead of calling showCoachMark: it is shown only when
     * AnalyticsTracker.isTrackerCoachMarkShown() is false and the activity is a CoachMarkListener,
     * and it is never handed to a CoachMarkHost.
     */
    fun showTrackerCoachMark(view: View?) {
        activity?.let {
            if (it.isActivityFinishing) return@let
            if (view == null) return@let
            if (AnalyticsTracker.isTrackerCoachMarkShown()) return@let
            val trackerType = UserPrefs.getTrackerType(activity)
            // res holds title then subtitle, the same order the other marks pass.
            val res = IntArray(2)
            // Example: tracker type "pregnant" picks the pregnancy title and subtitle; null or any
            // unlisted type falls to the empty-tracker strings.
            when (trackerType) {
                "baby" -> {
                    res[0] = StringIds.community_cm_baby_tracker_title
                    res[1] = StringIds.community_cm_baby_tracker_sub_title
                }

                "pregnant" -> {
                    res[0] = StringIds.community_cm_pregnancy_tracker_title
                    res[1] = StringIds.community_cm_pregnancy_tracker_sub_title
                }

                "healing" -> {
                    // For "healing" only the analytics call runs and no mark is shown.
                    AnalyticsTracker.trackHealingCoachMark()
                    return@let
                }

                else -> {
                    res[0] = StringIds.community_cm_empty_tracker_title
                    res[1] = StringIds.community_cm_empty_tracker_sub_title
                }
            }

            if (activity is CoachMarkListener) {
                currentCoachMark = CoachMarkFactory.newBuilder(
                    activity
                ).setCoachMarkView(view).setCoachMarkListener(
                    listener
                ).setDescription(res).setSource(
                    "coachmark_view_tracker_in_community_tab"
                ).build()
                currentCoachMark?.showOnView()
            }
        }
    }

    fun postProfileCoachMark(tvUsername: View?) {
        activity?.let {
            if (tvUsername == null) return@let
            // The mark is shown 300 ms later on the UI thread, so the finishing check is repeated
            // inside the task, when it actually runs.
            tvUsername.postDelayed(
                {
                    if (activity.isActivityFinishing) return@postDelayed
                    showCoachMark(
                        tvUsername,
                        intArrayOf(
                            StringIds.community_cm_title_you_can_check_profile,
                            StringIds.community_cm_subtitle_click_here_to_edit_profile
                        ),
                        "coachmark_view_profile_in_community_tab"
                    )
                },
                300
            )
        }
    }

    fun showSearchCoachMark(actionSearch: View?) {
        activity?.let {
            if (it.isActivityFinishing) return@let
            if (actionSearch == null) return@let
            showCoachMark(
                actionSearch,
                intArrayOf(
                    StringIds.community_cm_search_title,
                    StringIds.community_cm_search_sub_title
                ),
                "coachmark_view_search_in_community_tab"
            )
        }
    }
}
