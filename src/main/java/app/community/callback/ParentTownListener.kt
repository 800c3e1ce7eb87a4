/*
 * Declares the callbacks an implementer provides to react to community post, poll, reply, media
 * and user interactions, from retries and votes to hides, deletes and block requests. None has a
 * default body, so every member must be implemented. Several parameters, such as the state holder,
 * user, actions list and event data, are nullable and must be handled as null.
 */
package app.community.callback

import android.view.View
import app.community.rows.PrivaRioReplyModel
import app.community.rows.PrivaRioStateHolder
import app.community.rows.PollViewModel
import app.community.rows.PostStateModel
import base.BaseRowItem
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.utils.CommunityCardEventData
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.dallenia.profile.data.dtos.ParentTownUser

interface ParentTownListener {

    fun onRetry()
    fun onPollVoted(view: View, pollViewModel: PollViewModel)
    fun onActionsClicked(
        cardType: String,
        actions: List<ParentTownNewActions>?,
        row: BaseRowItem
    )

    fun onStateChanged(state: PostStateModel)
    fun onFlagToggled(isChecked: Boolean, state: PostStateModel, key: String)
    fun onPostLoaded(holder: PrivaRioStateHolder?)
    fun onItemChanged(row: BaseRowItem)
    fun onPostDeleted(holder: PrivaRioStateHolder)
    fun onUserClicked(user: ParentTownUser?)
    fun onPostHidden(hideUrl: String, state: PostStateModel)
    fun onBoothCommentDeleteRequested(replyModel: PrivaRioReplyModel)
    fun onPostPositionChanged(holder: PrivaRioStateHolder, adapterPosition: Int)
    /**
     * userId and eventData may be null; level, id and action are always supplied.
     */
    fun onBlockRequested(userId: Int?, type: String, id: Int, eventData: CommunityCardEventData?, level: Int, action: Int)
    /**
     * Unlike onBlockRequested, the userId here is non-null and no level or action is passed.
     */
    fun onCardBlockRequested(userId: Int, type: String, id: Int, eventData: CommunityCardEventData?)
    fun onReplyOpened(activePost: ParentTownReply, eventData: CommunityCardEventData?)
    fun onMediaChosen(row: BaseRowItem, path: String,)
    fun onRowRemoved(row: BaseRowItem)
    fun onDismissed()
}
