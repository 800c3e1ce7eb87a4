/*
 * Relays a ParentFeed Response to the LiveData, wrapped in a ConsumableValue. Success is posted
 * when isSuccess() is true and Error otherwise, and each keeps the full Response rather than only
 * its data.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1

class ParentFeedResponseRelay(val liveData: MutableLiveData<ConsumableValue<resource.Resource<Response<ParentFeed>>>>) : kotlin.jvm.internal.Lambda<Unit>(1), Function1<Response<ParentFeed>, Unit> {
    fun handleResponse(response: Response<ParentFeed>) {
        if (response.isSuccess())
            liveData.postValue(ConsumableValue(resource.Success(response)))
        else
            liveData.postValue(ConsumableValue(resource.Error(response)))
    }

    /**
     * Invoked as a one-argument function; it does nothing beyond calling handleResponse.
     */
    override fun invoke(response: Response<ParentFeed>) {
        handleResponse(response)
    }

}
