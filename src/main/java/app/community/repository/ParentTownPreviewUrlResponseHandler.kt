package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.ParentTownPreviewUrl
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1

/**
 * Sends each preview URL Response to liveData, wrapped in a new ConsumableValue.
 */
class ParentTownPreviewUrlResponseHandler(val liveData: w_2<ConsumableValue<resource.Resource<Response<ParentTownPreviewUrl>>>>) :
    lv.o_2(1), Function1<Response<ParentTownPreviewUrl>, Unit> {
    fun handleResponse(response: Response<ParentTownPreviewUrl>) {
        // One liveData call per response: Success or Error, both holding the same response.
        if (response.isSuccess())
            liveData.m(ConsumableValue(resource.Success(response)))
        else
            liveData.m(ConsumableValue(resource.Error(response)))
    }

    override fun invoke(response: Response<ParentTownPreviewUrl>) {
        handleResponse(response)
    }

}
