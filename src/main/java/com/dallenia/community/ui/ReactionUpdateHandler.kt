/*
 * Handles the result of a reaction request on a feed card. On success it applies the server's
 * chosen reaction to the shared like model and, when the feed has a topic, sends one reaction
 * analytics event. On an Error or Failure it resets the like button through the model, shows a
 * toast and logs the message. The like model is updated in place from this callback.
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

/**
 * isSelected and reactionType are fixed at construction, so the tracked event describes the action
 * the user took, not the server reply.
 */
class ReactionUpdateHandler(
    private val likeModel: LikeReactionModel,
    private val fragment: CommunityBaseFragment,
    private val isSelected: Boolean,
    private val reactionType: String
) :
    (ConsumableValue<Resource<Response<ReactionResponse>>>) -> Unit {
    override fun invoke(result: ConsumableValue<Resource<Response<ReactionResponse>>>) {
        // When take() yields null, no branch runs and nothing is updated or tracked.
        result.take()?.let { res ->
            when (res) {
                is Success -> {
                    val userReaction = res.data.data?.userSelectedReaction
                    likeModel.onReactionSelected(userReaction, likeModel)
                    val topic = likeModel.feed?.topic
                    // Without a topic no event is sent, even though the model was already updated
                    // above.
                    if (topic != null) {
                        val paramsMap = CardEventMapper.buildParamMap(
                            likeModel.cardType,
                            topic.id.toString(),
                            likeModel.buildLikeLabel(),
                            topic.groupId.toString(),
                            topic.parentTownGroup?.name
                        )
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
                }

                is Error -> {
                    // Error and Failure both restore the button through the model; Error shows the
                    // server's message, Failure a fixed string.
                    likeModel.updateLikeButton(likeModel)
                    ToastHelper.showToast(
                        fragment.requireContext(),
                        res.data?.message,
                        2
                    )
                    // A missing message logs as the text "null", since toString on a null value
                    // gives that.
                    Logger.logError("CommunityBaseFragment", res.data?.message.toString())
                }

                is Failure -> {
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
