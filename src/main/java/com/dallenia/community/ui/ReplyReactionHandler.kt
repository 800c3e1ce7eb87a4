/*
 * Handles the result of a reaction request on a reply. Success applies the returned reaction to
 * the shared like model and always sends one reaction analytics event that also carries the reply
 * id. Error and Failure reset the like button, show a toast and log. Unlike the card handler, the
 * event is sent even when the feed or topic is missing.
 */
package com.dallenia.community.ui

import com.dallenia.community.data.dtos.ReactionResponse
import com.dallenia.utils.network.Response
import app.common2.ConsumableValue
import app.common2.ToastHelper
import app.ids.CommunityAnalytics
import com.velvovan.app.R.string as StringIds
import app.log.Logger
import app.community.ui.CardEventMapper
import app.community.ui.LikeReactionModel
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

class ReplyReactionHandler(
    private val likeModel: LikeReactionModel,
    private val isSelected: Boolean,
    private val reactionType: String,
    private val fragment: CommunityBaseFragment
) :
    (ConsumableValue<Resource<Response<ReactionResponse>>>) -> Unit {
    override fun invoke(result: ConsumableValue<Resource<Response<ReactionResponse>>>) {
        // A null from take() skips every branch.
        result.take()?.let { res ->
            when (res) {
                is Success -> {
                    val userReaction = res.data.data?.userSelectedReaction
                    likeModel.onReactionSelected(userReaction, likeModel)
                    val feed = likeModel.feed
                    // Each id is turned into text with toString on a nullable chain, so a missing
                    // feed, topic, group or reply gives the text "null"; for example, with no
                    // reply the reply id is sent as "null".
                    val paramsMap = CardEventMapper.buildParamMap(
                        likeModel.cardType,
                        feed?.topic?.id.toString(),
                        likeModel.buildLikeLabel(),
                        feed?.topic?.parentTownGroup?.id.toString(),
                        feed?.topic?.parentTownGroup?.name,
                        likeModel.reply?.id.toString()
                    )
                    // reactionType is sent only for a selection; a deselection is tagged
                    // "deselect" whatever type was passed.
                    if (isSelected) {
                        // like
                        paramsMap.put("reaction_type", reactionType)
                        CommunityAnalytics.trackReaction(paramsMap)
                    } else {
                        // unlike
                        paramsMap.put("reaction_type", "deselect")
                        CommunityAnalytics.trackReaction(paramsMap)
                    }

                }

                is Error -> {
                    likeModel.updateLikeButton(likeModel)
                    ToastHelper.showToast(
                        fragment.requireContext(),
                        res.data?.message,
                        2
                    )
                    Logger.logError("CommunityBaseFragment", res.data?.message.toString())
                }

                is Failure -> {
                    // The throwable's localized message may be null, which logs as "null".
                    likeModel.updateLikeButton(likeModel)
                    ToastHelper.showToast(
                        fragment.requireContext(),
                        fragment.getString(StringIds.recycler_something_went_wrong),
                        2
                    )
                    Logger.logError("CommunityBaseFragment", res.throwable.localizedMessage.toString())
                }

                else -> {}
            }
        }
    }
}
