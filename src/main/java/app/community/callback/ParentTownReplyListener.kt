/*
 * Extends ParentTownListener with reply and topic callbacks, so an implementer must supply every
 * member of both interfaces.
 */
package app.community.callback

import app.community.rows.ReplyItemViewModel
import base.BaseRowItem
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.models.ParentTownTopic
import com.dallenia.community.utils.CommunityCardEventData

interface ParentTownReplyListener : ParentTownListener {

    fun onReplyMenuAction(actionCategory: Int, row: BaseRowItem)
    fun onReplyClicked(reply: ParentTownReply, eventData: CommunityCardEventData?)
    fun onTopicRefresh()
    fun onReplyLiked(reply: ParentTownReply, eventData: CommunityCardEventData?)
    fun onReplyAttachmentClicked(row: ReplyItemViewModel, activeReply: ParentTownReply)
    /**
     * This is the only reply callback here whose reply is nullable, so implementers must handle a
     * position change with no active reply.
     */
    fun onReplyPositionChanged(activeReply: ParentTownReply?, adapterPosition: Int)
    fun onTopicItemClicked(topic: ParentTownTopic, row: ReplyItemViewModel, type: Int)
    fun onReplyReported(activeReply: ParentTownReply, eventData: CommunityCardEventData?)
    fun onReplyDeleteRequested(row: ReplyItemViewModel)
    fun onListEmpty()
}
