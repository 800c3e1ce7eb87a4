/*
 * Error callback for settings updates: it posts a Failure to the update LiveData and substitutes a
 * new Throwable when given null.
 */
package settings

import androidx.lifecycle.MutableLiveData
import com.dallenia.utils.network.Response
import resource.Failure
import resource.Resource

internal class UpdateErrorHandler(
    private val liveData: MutableLiveData<Resource<Response<Any>>>
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        val error = throwable ?: Throwable("returnOnChildAdded: Exception is null")
        liveData.postValue(Failure(error))
    }
}
