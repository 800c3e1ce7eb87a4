/*
 * Error callback for the settings fetch stream that turns any throwable into a Failure posted to
 * the caller's LiveData, so observers always get a non-null error.
 */
package settings

import androidx.lifecycle.MutableLiveData
import com.dallenia.settings.data.backend_entities.SettingsModuleResponse
import com.dallenia.utils.network.Response
import resource.Failure
import resource.Resource

internal class FetchErrorHandler(
    private val liveData: MutableLiveData<Resource<Response<SettingsModuleResponse>>>
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        // A null throwable is replaced by a new Throwable so that Failure never wraps null.
        val error = throwable ?: Throwable("returnOnChildAdded: Exception is null")
        // postValue may be called from any thread and delivers the value on the main thread later.
        liveData.postValue(Failure(error))
    }
}
