/*
 * Posts a ParentTownCategories Response to the LiveData inside a ConsumableValue. It posts Success
 * when isSuccess() is true and Error otherwise, and in both cases passes the entire Response on to
 * observers.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.ParentTownCategories
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1

class ParentTownCategoriesResponseHandler(val liveData: MutableLiveData<ConsumableValue<resource.Resource<Response<ParentTownCategories>>>>) :
    kotlin.jvm.internal.Lambda<Unit>(1), Function1<Response<ParentTownCategories>, Unit> {
    fun handleResponse(response: Response<ParentTownCategories>) {
        if (response.isSuccess())
            liveData.postValue(ConsumableValue(resource.Success(response)))
        else
            liveData.postValue(ConsumableValue(resource.Error(response)))
    }

    /**
     * Lets the handler serve as a one-argument callback; the result is identical to calling
     * handleResponse directly.
     */
    override fun invoke(response: Response<ParentTownCategories>) {
        handleResponse(response)
    }

}
