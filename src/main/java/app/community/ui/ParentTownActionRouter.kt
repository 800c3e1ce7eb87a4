/*
 * Dispatches a card menu action by its type to the handler for that action, passing the card type
 * and row along; only report, share, edit and report_user also receive the fragment.
 */
package app.community.ui

import app.base3.BaseFragment
import base.BaseRowItem
import com.dallenia.profile.data.dtos.ParentTownNewActions

object ParentTownActionRouter {
    fun route(cardType: String?, actions: ParentTownNewActions, item: BaseRowItem?, fragment: BaseFragment) {
        // "hide" and "skip" share one handler, as do "follow" and "unfollow"; an unlisted type
        // does nothing.
        when(actions.type){
            "report" -> {
                CardReportAction.perform(cardType, item, fragment)
            }
            "hide", "skip" -> {
                QuestionDismissAction.perform(cardType, item)
            }
            "remove" -> {
                CardDeleteAction.perform(cardType, item)
            }
            "follow", "unfollow" -> {
                CardFollowAction.perform(cardType, item)
            }
            "share" -> {
                CardActionHandler.handleCardAction(cardType, item, fragment)
            }
            "edit" -> CardEditAction.perform(cardType, item, fragment)
            "block_user" -> CommunityReporter.report(cardType, item)
            "user_blocks_user" -> CardReleaseHelper.releaseCard(cardType, item)
            "report_user" -> CardReportUserAction.perform(cardType, item, fragment)
        }
    }
}
