/*
 * Receives the Throwable from a failed PrivaRioFeedList request and posts it as a Failure in a
 * ConsumableValue. A null argument becomes a new Throwable with a fixed message, so observers
 * always receive an exception.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.feed.PrivaRioFeedList
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PrivaRioFeedErrorHandler(val liveData: MutableLiveData<ConsumableValue<resource.Resource<Response<PrivaRioFeedList>>>>) :
    Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(exception: Throwable?) {
        liveData.postValue(
            ConsumableValue(
                resource.Failure(
                    exception ?: Throwable("communityPostLiked: Exception is null")
                )
            )
        )
    }

}
