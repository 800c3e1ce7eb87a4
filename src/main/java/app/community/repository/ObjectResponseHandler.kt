/*
 * Posts each network Response to the LiveData, wrapped in a ConsumableValue: as Success when
 * isSuccess() is true and as Error otherwise. Extending Lambda with arity 1 lets the instance be
 * passed wherever a one-argument callback is expected.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1

class ObjectResponseHandler(val liveData: MutableLiveData<ConsumableValue<resource.Resource<Response<Any>>>>) :
    kotlin.jvm.internal.Lambda<Unit>(1), Function1<Response<Any>, Unit> {
    fun handleResponse(response: Response<Any>) {
        if (response.isSuccess())
            liveData.postValue(ConsumableValue(resource.Success(response)))
        else
            liveData.postValue(ConsumableValue(resource.Error(response)))
    }

    /**
     * The function form only forwards, so calling invoke or handleResponse gives the same result.
     */
    override fun invoke(response: Response<Any>) {
        handleResponse(response)
    }

}
