/*
 * Routes a delete request from a community card to the row model that owns it. The action string
 * picks the branch, and the branch casts the row item to the model type that string implies. Every
 * branch except "comment" first records a delete analytics event through CardEventMapper and then
 * hands control to the model. The "comment" branch only calls the model. A null or unlisted action
 * does nothing.
 */
package app.community.ui

import base.BaseRowItem
import app.ids.CommunityAnalytics
import app.community.rows.CommunityCommentViewModel
import app.community.rows.ReplyItemViewModel
import app.community.rows.PrivaRioReplyModel
import app.community.rows.PrivaRioItem
import app.community.rows.PrivaRioItemModel
import app.community.rows.PostStateModel

object CardDeleteAction {

    fun perform(action: String?, item: BaseRowItem?) {
        when (action) {
            "question" -> if (item != null) {
                val vm = item as PostStateModel
                CommunityAnalytics.trackDelete(CardEventMapper.buildAnalyticsMap(vm.buildEventData()))
                vm.onMenuClick()
            }
            "comment" -> (item as CommunityCommentViewModel).onReplyTapped()
            "reply" -> {
                val vm = item as ReplyItemViewModel
                CommunityAnalytics.trackDelete(CardEventMapper.buildAnalyticsMap(vm.buildEventData()))
                vm.requestDelete()
            }
            "booth" -> when (item) {
                is PrivaRioItem -> {
                    val vm = item.privaRioModel ?: return
                    CommunityAnalytics.trackDelete(CardEventMapper.buildAnalyticsMap(vm.buildEventData()))
                    vm.onCommentClick()
                }
                is PrivaRioItemModel -> {
                    val vm = item.viewModel ?: return
                    CommunityAnalytics.trackDelete(CardEventMapper.buildAnalyticsMap(vm.buildEventData()))
                    vm.onCommentClick()
                }
            }
            "booth_comment" -> {
                val vm = item as PrivaRioReplyModel
                CommunityAnalytics.trackDelete(CardEventMapper.buildAnalyticsMap(vm.createEventData()))
                vm.requestDelete()
            }
        }
    }
}
