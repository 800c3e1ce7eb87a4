/*
 * Receives the Throwable from a failed sticker-list request and posts a Failure inside a
 * ConsumableValue to the LiveData. A null exception is replaced by a new Throwable with the fixed
 * message below, so the Failure always has a cause.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.privario.data.models.ParentTownStickerList
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ParentTownStickersErrorHandler(val liveData: MutableLiveData<ConsumableValue<resource.Resource<Response<ParentTownStickerList>>>>) :
    Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(exception: Throwable?) {
        liveData.postValue(
            ConsumableValue(
                resource.Failure(
                    exception ?: Throwable("fetchSecondLevelRepliesFromServer: Exception is null")
                )
            )
        )
    }

}
