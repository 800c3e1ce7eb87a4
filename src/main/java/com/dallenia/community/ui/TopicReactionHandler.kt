/*
 * Handles the result of a reaction request on a topic whose id is passed in rather than read from
 * the model. Success applies the returned reaction to the shared like model and always sends one
 * reaction analytics event with card type, topic id and like label. Error and Failure reset the
 * like button, show a toast and log.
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
 * topicId may be null; in that case it is sent as the text "null", since it goes through toString.
 */
class TopicReactionHandler(
    private val likeModel: LikeReactionModel, private val topicId: Int?,
    private val isSelected: Boolean, private val reactionType: String,
    private val fragment: CommunityBaseFragment
) :
    (ConsumableValue<Resource<Response<ReactionResponse>>>) -> Unit {
    override fun invoke(result: ConsumableValue<Resource<Response<ReactionResponse>>>) {
        // Nothing happens when take() yields null.
        result.take()?.let { res ->
            when (res) {
                is Success -> {
                    val userReaction = res.data.data?.userSelectedReaction
                    likeModel.onReactionSelected(userReaction, likeModel)
                    val paramsMap = CardEventMapper.buildParamMap(
                        likeModel.cardType,
                        topicId.toString(),
                        likeModel.buildLikeLabel()
                    )
                    // A deselection is tracked with reaction_type "deselect" instead of the passed
                    // reactionType.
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
                    // The button is restored through the model on both Error and Failure; only the
                    // toast text differs.
                    likeModel.updateLikeButton(likeModel)
                    ToastHelper.showToast(
                        fragment.requireContext(),
                        res.data?.message,
                        2
                    )
                    Logger.logError("CommunityBaseFragment", res.data?.message.toString())
                }

                is Failure -> {
                    likeModel.updateLikeButton(likeModel)
                    ToastHelper.showToast(
                        fragment.requireContext(),
                        fragment.getString(StringIds.recycler_something_went_wrong),
                        2
                    )
                    // A null localized message logs as "null".
                    Logger.logError("CommunityBaseFragment", res.throwable.localizedMessage.toString())
                }

                else -> {}
            }
        }
    }
}
