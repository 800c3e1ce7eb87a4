/*
 * Reports a failed PrivaRioFeed request by posting Failure, wrapped in ConsumableValue, to the
 * caller's LiveData. A null throwable becomes one with a fixed message, so observers always get a
 * cause.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.feed.PrivaRioFeed
import com.dallenia.utils.network.Response
import resource.Failure
import resource.Resource

class PrivaRioFeedErrorCallback(
    private val liveData: MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>>
) : kotlin.jvm.functions.Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) {
        val throwable = e?:Throwable("fetchSecondLevelRepliesFromServer: Exception is null")
        liveData.postValue(ConsumableValue(Failure(throwable)))
    }

}
