package checklist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checklist2.CheckListNetworkRepository
import app.common2.ConsumableValue
import com.dallenia.checklist.data.models.CheckListItem
import com.dallenia.utils.network.ResponseModel
import kotlinx.coroutines.launch
import resource.Failure
import resource.Resource
import java.io.IOException

/**
 * The checklists of one tab and the updates of their items. A request that can't reach the server
 * gives a Failure.
 */
class CheckListViewModel : ViewModel() {
    private val repository = CheckListNetworkRepository()
    val loadResult = MutableLiveData<ConsumableValue<Resource<ResponseModel>>>()
    val updateResult = MutableLiveData<ConsumableValue<Resource<ResponseModel>>>()

    fun fetchCheckLists(params: HashMap<String, String>) {
        viewModelScope.launch {
            loadResult.value = ConsumableValue(call { repository.fetchCheckList(params) })
        }
    }

    /**
     * The tracker type, for tracking, and the fields that set the item's checked state for the kid.
     */
    fun buildUpdate(trackerType: String, kidId: String, item: CheckListItem): Pair<String, Any> {
        val fields = HashMap<String, String>()
        fields["type"] = trackerType
        fields["kidId"] = kidId
        fields["item_id"] = item.itemId.toString()
        fields["checked"] = if (item.checked) "1" else "0"
        return Pair(trackerType, fields)
    }

    @Suppress("UNCHECKED_CAST")
    fun sendUpdate(fields: Any) {
        viewModelScope.launch {
            updateResult.value = ConsumableValue(call { repository.updateCheckListStatus(fields as HashMap<String, String>) })
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun call(request: suspend () -> Resource<*>): Resource<ResponseModel> = try {
        request() as Resource<ResponseModel>
    } catch (e: IOException) {
        Failure(e)
    }
}
