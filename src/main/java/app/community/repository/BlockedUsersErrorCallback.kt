/*
 * Turns a failed blocked-users request into a Failure on the caller's LiveData, wrapped in
 * ConsumableValue. A null throwable is replaced by one carrying a fixed message, so observers
 * always get a non-null cause.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.profile.data.dtos.BlockedUsersResponse
import com.dallenia.utils.network.Response
import resource.Failure
import resource.Resource

class BlockedUsersErrorCallback(
    private val liveData: MutableLiveData<ConsumableValue<Resource<Response<BlockedUsersResponse>>>>
) : kotlin.jvm.functions.Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) {
        val throwable = e?:Throwable("returnOnGetContextualBlockUserList: Exception is null")
        // postValue hands the value to the main thread, so this callback may be invoked from any
        // thread.
        liveData.postValue(ConsumableValue(Failure(throwable)))
    }

}
