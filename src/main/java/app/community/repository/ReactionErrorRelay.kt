/*
 * Relays the Throwable from a failed reaction request to the LiveData as a Failure inside a
 * ConsumableValue. A null argument is replaced by a new Throwable with the fixed message below, so
 * the Failure always holds an exception.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.ReactionResponse
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1

class ReactionErrorRelay(val liveData: MutableLiveData<ConsumableValue<resource.Resource<Response<ReactionResponse>>>>) :
    kotlin.jvm.internal.Lambda<Unit>(1), Function1<Throwable?, Unit> {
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
