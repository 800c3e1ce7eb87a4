package app.community.ui

import app.base3.BaseFragment
import base.BaseRowItem
import com.dallenia.profile.data.dtos.ParentTownNewActions

object ParentTownActionRouter {
    fun route(threadId: String?, actions: ParentTownNewActions, me: BaseRowItem?, fragment: BaseFragment) {
        // Unknown types, including null, do nothing. "hide"/"skip" and "follow"/"unfollow" each
        // share one handler, and the type is not passed along, so that handler cannot tell the two
        // apart.
        when(actions.type){
            "report" -> {
                CardReportAction.perform(threadId, me, fragment)
            }
            "hide", "skip" -> {
                QuestionDismissAction.perform(threadId, me)
            }
            "remove" -> {
                CardDeleteAction.perform(threadId, me)
            }
            "follow", "unfollow" -> {
                CardFollowAction.perform(threadId, me)
            }
            "share" -> {
                CardActionHandler.handleCardAction(threadId, me, fragment)
            }
            "edit" -> CardEditAction.perform(threadId, me, fragment)
            "block_user" -> CommunityReporter.report(threadId, me)
            "user_blocks_user" -> CardReleaseHelper.releaseCard(threadId, me)
            "report_user" -> CardReportUserAction.perform(threadId, me, fragment)
        }
    }
}
