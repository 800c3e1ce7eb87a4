/*
 * Sorts each arrived Response<Any> by response.isSuccess() alone. Success and Error both hold the
 * unchanged response, so a failed reply still reaches observers with its contents.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.utils.network.Response
import resource.Error
import resource.Resource
import resource.Success

/**
 * Sorts an untyped response into Success or Error for liveData.
 */
class ObjectResultCallbackC(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<Any>>>>) :
    Function1<Response<Any>, Unit> {
    /**
     * A Throwable? handler with the same LiveData type, such as PostDeletedErrorCallback, can
     * share this LiveData to report thrown errors.
     */
    override fun invoke(response: Response<Any>) {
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
