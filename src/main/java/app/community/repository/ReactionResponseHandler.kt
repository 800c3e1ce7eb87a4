package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.ReactionResponse
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1
import lv.o_2

/**
 * Sends each ReactionResponse Response to liveData wrapped in a ConsumableValue.
 */
class ReactionResponseHandler(val liveData: w_2<ConsumableValue<resource.Resource<Response<ReactionResponse>>>>) :
    o_2(1), Function1<Response<ReactionResponse>, Unit> {
    fun handleResponse(response: Response<ReactionResponse>) {
        // One call per response: Success when isSuccess() holds, otherwise Error carrying the
        // response.
        if (response.isSuccess())
            liveData.m(ConsumableValue(resource.Success(response)))
        else
            liveData.m(ConsumableValue(resource.Error(response)))
    }

    override fun invoke(response: Response<ReactionResponse>) {
        handleResponse(response)
    }

}
