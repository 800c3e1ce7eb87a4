/*
 * Handles the report choice on a community card, dispatching on the action string to the row model
 * that string implies. Every branch except "comment" builds analytics data through
 * CardEventMapper, marks it "report_post" and tracks a report event. The question and booth
 * branches then open ReportActivity with that same map. The reply and booth comment branches
 * instead hand the event data to the row model. A null action returns at once.
 */
package app.community.ui

import base.BaseRowItem
import app.ids.CommunityAnalytics
import app.base3.BaseFragment
import com.dallenia.report.views.activities.ReportActivity
import app.community.rows.CommunityCommentViewModel
import app.community.rows.ReplyItemViewModel
import app.community.rows.PrivaRioReplyModel
import app.community.rows.PrivaRioItem
import app.community.rows.PrivaRioItemModel
import app.community.rows.PostStateModel

object CardReportAction {

    fun perform(action: String?, item: BaseRowItem?, fragment: BaseFragment) {
        when (action ?: return) {
            "reply" -> {
                val viewModel = item as ReplyItemViewModel
                val eventData = viewModel.buildEventData()
                val eventMap = CardEventMapper.buildAnalyticsMap(eventData)
                // eventMap is already built at this point, so this selection type travels only
                // with eventData into onLikeClick.
                eventData.reportSelectionType = "report_post"
                eventMap["reported_user_id"] = "${eventData.userId}"
                CommunityAnalytics.trackReport(eventMap)
                viewModel.onLikeClick(eventData)
            }
            "booth" -> when (item) {
                is PrivaRioItem -> {
                    val viewModel = item.privaRioModel
                    val eventData = viewModel.buildEventData()
                    val eventMap = CardEventMapper.buildAnalyticsMap(eventData)
                    eventData.reportSelectionType = "report_post"
                    // The map was built before eventData changed, so the selection type has to be
                    // written into it directly here.
                    eventMap["report_selection_type"] = "report_post"
                    // reported_user_id is replaced with the feed's user id. A missing user renders
                    // as the text "null".
                    eventMap["reported_user_id"] = "${viewModel.getFeed().user?.id}"
                    // The booth id is forced with !!. A feed with no booth or no booth id
                    // therefore throws before anything is tracked.
                    val intent = ReportActivity.createIntent(
                        fragment.requireContext(),
                        viewModel.getFeed().booth?.id!!,
                        "booth",
                        eventMap
                    )
                    CommunityAnalytics.trackReport(eventMap)
                    fragment.startActivity(intent)
                }
                is PrivaRioItemModel -> {
                    val viewModel = item.viewModel ?: return
                    val eventData = viewModel.buildEventData()
                    val eventMap = CardEventMapper.buildAnalyticsMap(eventData)
                    eventData.reportSelectionType = "report_post"
                    eventMap["report_selection_type"] = "report_post"
                    eventMap["reported_user_id"] = "${viewModel.getFeed().user?.id}"
                    val intent = ReportActivity.createIntent(fragment.requireContext(), viewModel.getFeed().booth?.id!!, "booth", eventMap)
                    CommunityAnalytics.trackReport(eventMap)
                    fragment.startActivity(intent)
                }
            }
            "booth_comment" -> {
                val vm = item as PrivaRioReplyModel
                val eventData = vm.createEventData()
                val eventMap = CardEventMapper.buildAnalyticsMap(eventData)
                // As in the reply branch, this selection type reaches trackReplyEvent through
                // eventData but not through the already-built eventMap.
                eventData.reportSelectionType = "report_post"
                CommunityAnalytics.trackReport(eventMap)
                vm.trackReplyEvent(eventData)
            }
            "question" -> if (item != null) {
                val vm = item as PostStateModel
                // Here the selection type is set before mapping, so buildAnalyticsMap already
                // writes report_selection_type. The explicit entries below set the same values
                // again.
                val eventData = vm.buildEventData().also { it.reportSelectionType = "report_post" }
                val eventMap = CardEventMapper.buildAnalyticsMap(eventData).also {
                    it["reported_user_id"] = "${eventData.userId}"
                    it["report_selection_type"] = "report_post"
                }
                CommunityAnalytics.trackReport(eventMap)
                fragment.startActivity(
                    ReportActivity.createIntent(
                        fragment.requireContext(),
                        vm.getCurrentTopic()?.id,
                        "question",
                        eventMap
                    )
                )
            }
            "comment" -> (item as CommunityCommentViewModel).let { it.notifyEvent(it.createEventData()) }
        }
    }
}
