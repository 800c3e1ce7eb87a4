/*
 * Receives the Throwable from a failed request and posts it as a Failure, wrapped in a
 * ConsumableValue, to the LiveData. A null Throwable is replaced by a new one with a fixed
 * message, so observers always get an exception.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ParentFeedErrorHandler(val liveData: MutableLiveData<ConsumableValue<resource.Resource<Response<ParentFeed>>>>) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(exception: Throwable?) {
        liveData.postValue(ConsumableValue(resource.Failure(exception ?: Throwable("communityPostLiked: Exception is null"))))
    }

}
