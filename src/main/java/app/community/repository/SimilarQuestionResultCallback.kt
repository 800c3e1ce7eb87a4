/*
 * Posts a received SimilarQuestionResponse reply as Success or Error, chosen only by
 * response.isSuccess(). Its LiveData type matches SuggestedHashTagErrorCallback, so thrown errors
 * can reach the same observer.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.SimilarQuestionResponse
import com.dallenia.utils.network.Response
import resource.Error
import resource.Resource
import resource.Success

/**
 * Sorts a similar-question response into Success or Error for liveData.
 */
class SimilarQuestionResultCallback(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<SimilarQuestionResponse>>>>) :
    Function1<Response<SimilarQuestionResponse>, Unit> {
    /**
     * Each call posts exactly one value, and both wrappers hold the same response object.
     */
    override fun invoke(response: Response<SimilarQuestionResponse>) {
        // Example: when isSuccess() is false, the reply is still posted as Error(response), so its
        // contents stay available to observers.
        if (response.isSuccess())
            liveData.postValue(
                ConsumableValue(
                    Success(
                        response
                    )
                )
            )
        else
            liveData.postValue(
                ConsumableValue(
                    Error(
                        response
                    )
                )
            )
    }
}
