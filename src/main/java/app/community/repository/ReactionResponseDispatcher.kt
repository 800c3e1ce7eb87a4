/*
 * Posts a ReactionResponse Response to the LiveData, wrapped in a ConsumableValue. It posts
 * Success when isSuccess() is true and Error otherwise, and passes the entire Response through in
 * both cases so observers can read its details.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.ReactionResponse
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1

class ReactionResponseDispatcher(val liveData: MutableLiveData<ConsumableValue<resource.Resource<Response<ReactionResponse>>>>) :
    kotlin.jvm.internal.Lambda<Unit>(1), Function1<Response<ReactionResponse>, Unit> {
    fun handleResponse(response: Response<ReactionResponse>) {
        if (response.isSuccess())
            liveData.postValue(ConsumableValue(resource.Success(response)))
        else
            liveData.postValue(ConsumableValue(resource.Error(response)))
    }

    /**
     * Serves as the one-argument callback form and does nothing beyond calling handleResponse.
     */
    override fun invoke(response: Response<ReactionResponse>) {
        handleResponse(response)
    }

}
