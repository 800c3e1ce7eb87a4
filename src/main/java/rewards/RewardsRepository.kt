/*
 * Passes reward detail requests straight to its own RewardsNetworkSource, created with the
 * repository, and returns that Resource unchanged.
 */
package rewards

import resource.Resource
import com.velvovan.rewards.data.dtos.RewardDetailResponse
import com.dallenia.utils.network.Response

class RewardsRepository {
    private val source = RewardsNetworkSource()

    suspend fun fetchRewardDetails(rewardId: Int): Resource<Response<RewardDetailResponse>> {
        return source.fetchRewardDetails(rewardId)
    }
}
