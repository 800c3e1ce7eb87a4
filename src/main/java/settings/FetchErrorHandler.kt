package settings

import androidx.lifecycle.w_2
import com.dallenia.settings.data.backend_entities.SettingsModuleResponse
import com.dallenia.utils.network.Response
import resource.Failure
import resource.Resource

internal class FetchErrorHandler(
    private val liveData: w_2<Resource<Response<SettingsModuleResponse>>>
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        // A placeholder throwable replaces null, so a null error still yields a Failure instead of
        // being dropped.
        val error = throwable ?: Throwable("returnOnChildAdded: Exception is null")
        liveData.m(Failure(error))
    }
}
