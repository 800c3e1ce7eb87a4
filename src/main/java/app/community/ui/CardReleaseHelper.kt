/*
 * Maps a card type string to one call on that card's model. Questions get a profile click, booths
 * a profile-card report, booth comments a profile open, replies a block and comments reply
 * tracking, where the comment model is passed to its own method.
 */
package app.community.ui

import app.community.rows.CommunityCommentViewModel
import app.community.rows.PrivaRioItem
import app.community.rows.PrivaRioItemModel
import app.community.rows.PrivaRioReplyModel
import app.community.rows.PostStateModel
import app.community.rows.ReplyItemViewModel
import base.BaseRowItem

/**
 * Dispatches a card-type specific call to the model of a community card
 * (question, booth, booth comment, reply, comment).
 */
object CardReleaseHelper {

    fun releaseCard(type: String?, item: BaseRowItem?) {

        when (type) {
            "question" -> (item as PostStateModel?)?.onProfileClick()
            "booth" -> {
                // Booth items are matched by class, so an item of neither class is ignored. The
                // other branches use casts that accept null but throw on a wrong class.
                when (item) {
                    is PrivaRioItem -> {
                        item.privaRioModel?.reportProfileCard()
                    }
                    is PrivaRioItemModel -> {
                        item.viewModel?.reportProfileCard()
                    }
                }
            }
            "booth_comment" -> (item as PrivaRioReplyModel?)?.openProfile()
            "reply" -> {
                (item as ReplyItemViewModel?)?.onBlockClick()
            }
            "comment" -> {
                (item as CommunityCommentViewModel?)?.let { it.trackReply(it) }
            }
        }
    }
}
