/*
 * Fetches reward details from a Retrofit endpoint and turns the HTTP response into a Success
 * carrying the body, or a Failure carrying the error body's text.
 */
package rewards

import app.network.RetrofitFactory
import resource.Failure
import resource.Resource
import resource.Success
import com.velvovan.rewards.data.dtos.RewardDetailResponse
import com.velvovan.rewards.endpoint.RewardsEndPoint
import com.dallenia.utils.network.Response

class RewardsNetworkSource {
    private val endPoint = RetrofitFactory.getRetrofit().create(RewardsEndPoint::class.java)

    suspend fun fetchRewardDetails(rewardId: Int): Resource<Response<RewardDetailResponse>> {
        val response = endPoint.fetchRewardDetails(rewardId)
        // Success needs both a 2xx status and a non-null body; otherwise the error body string,
        // which may be null, becomes the Throwable's message.
        return if (response.isSuccessful && response.body() != null) {
            Success(response.body() as Response<RewardDetailResponse>)
        } else {
            Failure(Throwable(response.errorBody()?.string()))
        }
    }
}
