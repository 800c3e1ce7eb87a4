/*
 * Hides a question card by tracking a hide analytics event from the card's event data and then
 * calling the model's hide handler. Null items and other actions are ignored.
 */
package app.community.ui

import base.BaseRowItem
import app.ids.CommunityAnalytics
import app.community.rows.PostStateModel

object QuestionDismissAction {

    fun perform(action: String?, item: BaseRowItem?) {
        when (action) {
            "question" -> if (item != null) {
                val vm = item as PostStateModel
                CommunityAnalytics.trackHide(CardEventMapper.buildAnalyticsMap(vm.buildEventData()))
                vm.onHideClicked()
            }
        }
    }
}
