/*
 * Reports a thrown error from the reply delete request. It posts to a LiveData typed for
 * Response<ParentTownTopics>, the same type that ParentTownTopicsSaver takes and returns.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.ParentTownTopics
import com.dallenia.utils.network.Response
import resource.Failure
import resource.Resource

/**
 * Turns a failed reply delete into a Failure passed to liveData.
 */
class DeleteReplyErrorCallback(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<ParentTownTopics>>>>) :
    Function1<Throwable?, Unit> {
    /**
     * If error is null, the Failure gets a new Throwable whose message names deleteReply, so
     * observers can still read a cause.
     */
    override fun invoke(error: Throwable?) {
        liveData.postValue(
            ConsumableValue(
                Failure(
                    error ?: Throwable("deleteReply: Exception is null")
                )
            )
        )
    }
}
