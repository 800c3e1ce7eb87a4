/*
 * Posts a PrivaRioFeedList Response to the LiveData, wrapped in a ConsumableValue. Success is
 * posted when isSuccess() is true and Error otherwise, and both keep the complete Response so
 * observers can inspect it.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.feed.PrivaRioFeedList
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1

class PrivaRioFeedResponseHandler(val liveData: MutableLiveData<ConsumableValue<resource.Resource<Response<PrivaRioFeedList>>>>) :
    kotlin.jvm.internal.Lambda<Unit>(1), Function1<Response<PrivaRioFeedList>, Unit> {
    fun handleResponse(response: Response<PrivaRioFeedList>) {
        if (response.isSuccess())
            liveData.postValue(ConsumableValue(resource.Success(response)))
        else
            liveData.postValue(ConsumableValue(resource.Error(response)))
    }

    /**
     * The one-argument function form simply forwards to handleResponse.
     */
    override fun invoke(response: Response<PrivaRioFeedList>) {
        handleResponse(response)
    }

}
