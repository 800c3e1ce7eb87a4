/*
 * Handles the edit choice on a community card. Each handled branch tracks an edit analytics event
 * built by CardEventMapper, then either calls the row model or, for questions, opens the question
 * editor. A null action returns at once, and any unlisted action does nothing.
 */
package app.community.ui

import base.BaseRowItem
import app.ids.CommunityAnalytics
import app.base3.BaseFragment
import app.widget.cache.ModelCache
import com.dallenia.community.ui.PostQuestionActivityV2
import app.community.rows.ReplyItemViewModel
import app.community.rows.PrivaRioItem
import app.community.rows.PrivaRioItemModel
import app.community.rows.PostStateModel

object CardEditAction {

    fun perform(action: String?, item: BaseRowItem?, fragment: BaseFragment) {
        when (action ?: return) {
            "reply" -> {
                // The "reply" action expects a non-null ReplyItemViewModel; any other
                // item fails the cast.
                val vm = item as ReplyItemViewModel
                val eventData = vm.buildEventData()
                val eventMap = CardEventMapper.buildAnalyticsMap(eventData)
                eventData.reportSelectionType = "edit_post"
                CommunityAnalytics.trackEditEvent(eventMap)
                vm.onTopicClick()
            }
            "booth" -> when (item) {
                is PrivaRioItem -> {
                    val viewModel = item.privaRioModel
                    CommunityAnalytics.trackEditEvent(
                        CardEventMapper.buildAnalyticsMap(viewModel.buildEventData())
                    )
                    viewModel.onMoreClick()
                }
                is PrivaRioItemModel -> {
                    val viewModel = item.viewModel ?: return
                    CommunityAnalytics.trackEditEvent(
                        CardEventMapper.buildAnalyticsMap(viewModel.buildEventData())
                    )
                    viewModel.onMoreClick()
                }
            }
            "question" -> if (item != null) {
                val postUIData = item as PostStateModel
                // The model is put in ModelCache before the editor activity starts. The editor
                // then receives the item's list position, the event data with its selection type
                // set to "edit_post", and the current isExpertQna value.
                ModelCache.addModel(postUIData)
                val eventData = postUIData.buildEventData()
                val eventMap = CardEventMapper.buildAnalyticsMap(eventData)
                eventData.reportSelectionType = "edit_post"
                CommunityAnalytics.trackEditEvent(eventMap)
                PostQuestionActivityV2.startForEdit(fragment.requireContext(), item.getPosition(), eventData, postUIData.isExpertQna.get())
            }
        }
    }
}
