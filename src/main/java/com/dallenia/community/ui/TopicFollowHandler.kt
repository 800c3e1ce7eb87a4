/*
 * Handles the result of a follow or unfollow request for a topic. Only on success does it log,
 * send the matching analytics event, and add or remove the topic name in the stored user
 * interests. Error and Failure are only logged, with no message to the user.
 */
package com.dallenia.community.ui

import com.dallenia.utils.network.Response
import app.common2.ConsumableValue
import app.ids.CommunityAnalytics
import app.log.Logger
import app.prefs.TickledPrefs
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

/**
 * isFollowing gives the direction of the request that was made and is fixed when the handler is
 * built.
 */
class TopicFollowHandler(
    private val isFollowing: Boolean,
    private val topicId: String,
    private val topicName: String,
    private val fragment: CommunityBaseFragment
) :
    (ConsumableValue<Resource<Response<Any>>>) -> Unit {

    override fun invoke(result: ConsumableValue<Resource<Response<Any>>>) {
        // A null from take() does nothing.
        result.take()?.let { res ->
            when (res) {
                is Success<*> -> {
                    if (isFollowing) {
                        Logger.log("CommunityBaseFragment", "trackFollowTopicClick")
                        CommunityAnalytics.trackFollowTopic(topicId, topicName)
                        TickledPrefs.addUserInterest(fragment.requireContext(), topicName)
                    } else {
                        Logger.log("CommunityBaseFragment", "trackUnfollowTopicClick")
                        // Interests are keyed by topicName, not topicId.
                        TickledPrefs.removeUserInterest(
                            fragment.requireContext(),
                            topicName
                        )
                        CommunityAnalytics.trackUnfollowTopic(topicId, topicName)
                    }
                }

                is Failure -> {
                    Logger.logException("CommunityBaseFragment", "onTopicFollowed Exception", res.throwable)
                }

                is Error -> Logger.logError("CommunityBaseFragment", "onTopicFollowed Error " + res.data?.message)

                else -> {}
            }
        }
    }
}
