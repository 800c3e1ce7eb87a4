/*
 * Reports a thrown suggested-hashtag error as a Failure. It uses a LiveData typed for
 * Response<HashTagResponse>, the same type HashTagResultCallback fills.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.HashTagResponse
import com.dallenia.utils.network.Response
import resource.Failure
import resource.Resource

/**
 * Turns a failed suggested-hashtag call into a Failure passed to liveData.
 */
class SuggestedHashTagErrorCallbackB(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<HashTagResponse>>>>) :
    Function1<Throwable?, Unit> {
    /**
     * When error is null, a Throwable with a fixed message is posted instead, so observers never
     * get a Failure without a cause.
     */
    override fun invoke(error: Throwable?) {
        liveData.postValue(
            ConsumableValue(
                Failure(
                    error ?: Throwable("fetchSuggestedHashTag: Exception is null")
                )
            )
        )
    }
}
