/*
 * Posts a received ReactionResponse reply as Success or Error, chosen only by
 * response.isSuccess(). Both wrappers carry the whole response, and thrown errors go to a
 * Throwable? handler such as PostLikedReactionErrorCallback.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.ReactionResponse
import com.dallenia.utils.network.Response
import resource.Error
import resource.Resource
import resource.Success

/**
 * Sorts a reaction response into Success or Error for liveData.
 */
class ReactionResultCallback(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<ReactionResponse>>>>) :
    Function1<Response<ReactionResponse>, Unit> {
    /**
     * Example: a reply whose isSuccess() is false is posted as Error(response), not dropped, so
     * observers can read the server's answer.
     */
    override fun invoke(response: Response<ReactionResponse>) {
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
