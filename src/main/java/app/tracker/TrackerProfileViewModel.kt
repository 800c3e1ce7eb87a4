/*
 * Loads a kid record and its snippet card data for a profile id from the repository and publishes
 * each through its own LiveData. Each fetch launches a coroutine in viewModelScope on the IO
 * dispatcher, so it is cancelled when the ViewModel is cleared. Each result is wrapped in a
 * ConsumableValue before it is posted. Any thrown exception goes to ProfileExceptionHandler
 * instead of crashing.
 */
package app.tracker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common2.ConsumableValue
import app.engine.database.tracker.KidsEntity
import app.log.Logger
import app.tracker.repository.TrackerRepository2
import com.dallenia.checklist.data.models.SnippetCardResponse
import com.dallenia.utils.network.Response
import resource.Resource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TrackerProfileViewModel : ViewModel() {
    private val TAG = "TrackerProfileModel"

    private val repository = TrackerRepository2()

    private val snippetResult = MutableLiveData<ConsumableValue<Resource<Response<SnippetCardResponse>>>>()

    private val kidResult = MutableLiveData<ConsumableValue<KidsEntity?>>()

    private val exceptionHandler = ProfileExceptionHandler()

    fun fetchKidInfo(profileId: Int) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // postValue is used because this block runs on an IO thread; if several posts land
            // before the main thread handles them, observers get only the last.
            kidResult.postValue(ConsumableValue(repository.getKidById(profileId)))
        }
    }

    fun getSnippetResult(): MutableLiveData<ConsumableValue<Resource<Response<SnippetCardResponse>>>> = snippetResult

    fun getKidResult(): MutableLiveData<ConsumableValue<KidsEntity?>> = kidResult

    fun fetchKidsSnippetInfo(profileId: Int) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            snippetResult.postValue(ConsumableValue(repository.getKidSnippetInfo(profileId)))
        }
    }

    private inner class ProfileExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Only logs; a fetch that throws posts nothing, so its observers receive no value for that
         * call.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(TAG, "Exception at exceptionHandler", exception)
        }
    }
}
