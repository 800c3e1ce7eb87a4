/*
 * Handles the report-user choice on a community card. Each branch marks its event data
 * "report_user" and tracks a user-report event. It then passes the data to the row model or, for
 * questions, opens ReportActivity's user report screen. A null action or null item returns without
 * tracking anything.
 */
package app.community.ui

import base.BaseRowItem
import app.ids.CommunityAnalytics
import app.base3.BaseFragment
import com.dallenia.report.views.activities.ReportActivity
import app.community.rows.CommunityCommentViewModel
import app.community.rows.ReplyItemViewModel
import app.community.rows.PostStateModel

object CardReportUserAction {

    fun perform(action: String?, item: BaseRowItem?, fragment: BaseFragment) {
        when (action ?: return) {
            "reply" -> {
                // The nullable cast lets a null item return quietly, but a non-null item of
                // another type still throws.
                val vm = item as ReplyItemViewModel? ?: return
                val eventData = vm.buildEventData()
                val eventMap = CardEventMapper.buildAnalyticsMap(eventData)
                // eventMap is already built, so this selection type travels only with eventData
                // into onReportClick.
                eventData.reportSelectionType = "report_user"
                eventMap["reported_user_id"] = "${eventData.userId}"
                CommunityAnalytics.trackUserReport(eventMap)
                vm.onReportClick(eventData)
            }
            "comment" -> {
                val vm = item as CommunityCommentViewModel? ?: return
                val eventData = vm.createEventData()
                val eventMap = CardEventMapper.buildAnalyticsMap(eventData)
                eventData.reportSelectionType = "report_user"
                eventMap["reported_user_id"] = "${eventData.userId}"
                CommunityAnalytics.trackUserReport(eventMap)
                vm.notifyEvent(eventData)
            }
            "question" -> {
                val vm = item as PostStateModel? ?: return
                if (vm.getCurrentTopic() == null) return
                val eventData = vm.buildEventData().also { it.reportSelectionType = "report_user" }
                val eventMap = CardEventMapper.buildAnalyticsMap(eventData).also {
                    // reported_user_id comes from the current topic's user rather than from the
                    // event data.
                    it["reported_user_id"] = "${vm.getCurrentTopic()?.userId}"
                    it["report_selection_type"] = "report_user"
                }
                CommunityAnalytics.trackUserReport(eventMap)
                val screen = "question_user"
                fragment.startActivity(
                    ReportActivity.createUserReportIntent(
                        fragment.requireContext(),
                        vm.getCurrentTopic()?.userId,
                        vm.getCurrentTopic()?.id,
                        screen,
                        eventMap
                    )
                )
            }
        }
    }
}
