package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.ReactionResponse
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ReactionErrorHandler(val liveData: MutableLiveData<ConsumableValue<resource.Resource<Response<ReactionResponse>>>>) :
    Lambda<Unit>(1), Function1<Throwable?, Unit> {
    /**
     * A null exception becomes a Throwable with a fixed message, keeping Failure's cause non-null.
     */
    override fun invoke(exception: Throwable?) {
        liveData.postValue(
            ConsumableValue(
                resource.Failure(
                    exception ?: Throwable("communityAnswerLiked: Exception is null")
                )
            )
        )
    }

}
