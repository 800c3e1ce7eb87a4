package app.community.callback

import app.feed.response.FeedResponseHandler
import com.dallenia.utils.network.RewardUpdate

/**
 * Callback interface used to handle reward-related callbacks.
 */
interface RewardListener {
    /**
     * rewardUpdate may be null; onRewardClaimed always gets a response.
     */
    fun onRewardUpdated(rewardUpdate: RewardUpdate?)
    fun onRewardClaimed(response: FeedResponseHandler)
}
