/*
 * Fetches one reward's detail in the view model's coroutine scope and publishes the outcome once
 * through rewardDetail.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common2.ConsumableValue
import com.dallenia.utils.network.Response
import com.velvovan.rewards.data.dtos.RewardDetailResponse
import kotlinx.coroutines.launch
import resource.Failure
import resource.Resource
import rewards.RewardsRepository
import java.io.IOException

/** A reward's detail by its id; a request that can't reach the server gives a Failure. */
class RewardDetailViewModel : ViewModel() {
    private val repository = RewardsRepository()
    val rewardDetail = MutableLiveData<ConsumableValue<Resource<Response<RewardDetailResponse>>>>()

    fun fetchRewardDetail(rewardId: Int) {
        viewModelScope.launch {
            // The repository's result is published as it is. Only an IOException is turned into a
            // Failure, so any other exception is not caught here and propagates out of the
            // coroutine.
            rewardDetail.value = ConsumableValue(try {
                repository.fetchRewardDetails(rewardId)
            } catch (e: IOException) {
                Failure(e)
            })
        }
    }
}
