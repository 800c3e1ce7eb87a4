/*
 * Handles a booth stories reply that did arrive. Both outcomes carry the full Response, and
 * response.isSuccess() alone decides between them. Thrown errors never reach this class; a
 * Throwable? handler such as BoothStoriesErrorCallback covers them.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.privario.BoothStoriesResponse
import com.dallenia.utils.network.Response
import resource.Error
import resource.Resource
import resource.Success

/**
 * Sorts a booth stories response into Success or Error for liveData.
 */
class BoothStoriesResultCallback(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<BoothStoriesResponse>>>>) :
    Function1<Response<BoothStoriesResponse>, Unit> {
    /**
     * Each call posts exactly one value, from one of the two branches below.
     */
    override fun invoke(response: Response<BoothStoriesResponse>) {
        // Example: a reply whose isSuccess() is false is still posted as Error(response), so
        // observers can read what the server returned instead of getting a Throwable.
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
