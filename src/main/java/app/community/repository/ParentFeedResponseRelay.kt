package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.feed.ParentFeed
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1

/**
 * Sends each ParentFeed Response to liveData inside a ConsumableValue.
 */
class ParentFeedResponseRelay(val liveData: w_2<ConsumableValue<resource.Resource<Response<ParentFeed>>>>) : lv.o_2(1), Function1<Response<ParentFeed>, Unit> {
    fun handleResponse(response: Response<ParentFeed>) {
        // One call per response: Success when isSuccess() holds, else Error with the same
        // response.
        if (response.isSuccess())
            liveData.m(ConsumableValue(resource.Success(response)))
        else
            liveData.m(ConsumableValue(resource.Error(response)))
    }

    override fun invoke(response: Response<ParentFeed>) {
        handleResponse(response)
    }

}
