/*
 * Posts a failed leave-group request as Failure, wrapped in ConsumableValue, to a LiveData with an
 * untyped payload. A null throwable is replaced by a fixed message.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.utils.network.Response
import resource.Failure
import resource.Resource

class LeaveGroupErrorCallback(
    private val liveData: MutableLiveData<ConsumableValue<Resource<Response<Any>>>>
) : kotlin.jvm.functions.Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) {
        val throwable = e?:Throwable("leaveGroup: Exception is null")
        liveData.postValue(ConsumableValue(Failure(throwable)))
    }

}
