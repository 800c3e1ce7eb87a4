/*
 * Runs the due date's removal and its posting on the IO dispatcher and posts each repository
 * result, wrapped once, to its own live data. Only the application context is passed to the
 * repository, never the caller's own context, while the Callback2 is passed through unchanged.
 */
package viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common2.ConsumableValue
import app.duedate.DueDateRepository
import app.prefs.Callback2
import com.dallenia.utils.network.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Resource

/** The due date's delete and post requests; each result is handed out once. */
class DueDateViewModel : ViewModel() {
    private val repository = DueDateRepository()
    private val deleted = MutableLiveData<ConsumableValue<Resource<Response<Boolean>>>>()
    private val posted = MutableLiveData<ConsumableValue<Resource<Response<Boolean>>>>()

    fun deleteResult(): LiveData<ConsumableValue<Resource<Response<Boolean>>>> = deleted

    fun postResult(): LiveData<ConsumableValue<Resource<Response<Boolean>>>> = posted

    /** Removes the due date, then refreshes the tracker and notifies [activity]. */
    fun refreshAndNotify(context: Context, activity: Callback2?) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used instead of value because this coroutine runs on an IO thread.
            // Posts that land close together deliver only the latest one.
            deleted.postValue(ConsumableValue(repository.removeDueDate(context.applicationContext, activity)))
        }
    }

    fun postDueDate(context: Context, milliseconds: Long, from: String?, activity: Callback2?) {
        viewModelScope.launch(Dispatchers.IO) {
            posted.postValue(ConsumableValue(repository.postDueDate(context.applicationContext, milliseconds, from, activity)))
        }
    }
}
