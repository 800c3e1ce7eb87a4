/*
 * Posts a received HashTagResponse reply as Success or Error, depending on response.isSuccess().
 * It uses the same LiveData type as SuggestedHashTagErrorCallbackB, which handles thrown errors
 * instead.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.HashTagResponse
import com.dallenia.utils.network.Response
import resource.Error
import resource.Resource
import resource.Success

/**
 * Sorts a hashtag response into Success or Error for liveData.
 */
class HashTagResultCallback(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<HashTagResponse>>>>) :
    Function1<Response<HashTagResponse>, Unit> {
    /**
     * Both branches post the same response object, so Success and Error differ only in the
     * wrapper. postValue lets this run off the main thread.
     */
    override fun invoke(response: Response<HashTagResponse>) {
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
