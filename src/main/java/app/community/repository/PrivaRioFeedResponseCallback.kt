/*
 * Maps a parsed PrivaRioFeed response onto the caller's LiveData. If the response reports success
 * it posts Success, and otherwise Error carrying the same response. Both are wrapped in
 * ConsumableValue and posted, so any thread may invoke this.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.feed.PrivaRioFeed
import com.dallenia.utils.network.Response
import resource.Error
import resource.Resource
import resource.Success

class PrivaRioFeedResponseCallback(
    private val liveData: MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>>
) : kotlin.jvm.functions.Function1<Response<PrivaRioFeed>, Unit> {

    override fun invoke(response: Response<PrivaRioFeed>) {
        if (response.isSuccess())
            liveData.postValue(ConsumableValue(Success(response)))
        else
            liveData.postValue(ConsumableValue(Error(response)))
    }
}
