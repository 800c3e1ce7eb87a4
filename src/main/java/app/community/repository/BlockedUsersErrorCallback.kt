package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.profile.data.dtos.BlockedUsersResponse
import com.dallenia.utils.network.Response
import resource.Failure
import resource.Resource

class BlockedUsersErrorCallback(
    private val liveData: w_2<ConsumableValue<Resource<Response<BlockedUsersResponse>>>>
) : kotlin.jvm.functions.Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) {
        // Falls back to a labelled Throwable when the error is null, so a Failure is emitted in
        // every case.
        val throwable = e?:Throwable("returnOnGetContextualBlockUserList: Exception is null")
        liveData.m(ConsumableValue(Failure(throwable)))
    }

}
