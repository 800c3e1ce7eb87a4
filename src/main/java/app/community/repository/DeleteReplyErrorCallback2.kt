/*
 * Turns a failure into a Failure posted to a LiveData of LikesResponse results, wrapped in
 * ConsumableValue. A null throwable is replaced by one carrying a fixed deleteReply message.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.profile.data.dtos.LikesResponse
import com.dallenia.utils.network.Response
import resource.Failure
import resource.Resource

class DeleteReplyErrorCallback2(
    private val liveData: MutableLiveData<ConsumableValue<Resource<Response<LikesResponse>>>>
) : kotlin.jvm.functions.Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) {
        val throwable = e?:Throwable("deleteReply: Exception is null")
        liveData.postValue(ConsumableValue(Failure(throwable)))
    }

}
