/*
 * Posts a Failure whenever the post-delete request throws. A null error becomes a Throwable with a
 * fixed message, so observers always get a cause.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.utils.network.Response
import resource.Failure
import resource.Resource

/**
 * Turns a failed post-delete call into a Failure passed to liveData.
 */
class PostDeletedErrorCallback(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<Any>>>>) :
    Function1<Throwable?, Unit> {
    /**
     * postValue lets this run off the main thread, and observers receive the Failure on the main
     * thread.
     */
    override fun invoke(error: Throwable?) {
        liveData.postValue(
            ConsumableValue(
                Failure(
                    error ?: Throwable("communityPostDeleted: Exception is null")
                )
            )
        )
    }
}
