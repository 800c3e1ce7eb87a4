package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checklist2.CheckListNetworkRepository
import app.common2.ConsumableValue
import app.prefs.TickledPrefs
import com.dallenia.checklist.data.models.SnippetCardResponse
import com.dallenia.utils.network.Response
import kotlinx.coroutines.launch
import resource.Failure
import resource.Resource
import resource.Success
import java.io.IOException

/**
 * The checklist screen: the baby stages of the kid (its snippet cards) and the tab to open.
 */
class ChecklistViewModel : ViewModel() {
    private val repository = CheckListNetworkRepository()
    private val tabIndex = MutableLiveData<ConsumableValue<Int>>()
    private val contentState = MutableLiveData<ConsumableValue<Resource<Response<SnippetCardResponse>>>>()

    fun tabIndex(): LiveData<ConsumableValue<Int>> = tabIndex

    fun contentState(): LiveData<ConsumableValue<Resource<Response<SnippetCardResponse>>>> = contentState

    fun loadChecklist(kidId: Int) {
        viewModelScope.launch {
            val result = try {
                repository.getKidSnippetInfo(kidId)
            } catch (e: IOException) {
                Failure(e)
            }
            contentState.value = ConsumableValue(result)
        }
    }

    /**
     * Opens the tab of the current stage: the tracked pregnancy week (tabs are weeks 1 to 42), or
     * the baby stage whose value is the kid's stage number; else the first tab.
     */
    fun saveLastTab(trackerType: String, context: Context) {
        val index = if (trackerType == "pregnancy") {
            (TickledPrefs.getTrackerPregWeek(context) - 1).coerceIn(0, 41)
        } else {
            val cards = (contentState.value?.getValue() as? Success<Response<SnippetCardResponse>>)?.data?.data?.snippetCards.orEmpty()
            cards.indexOfFirst { it.durationValue == it.userStageNumber }.coerceAtLeast(0)
        }
        tabIndex.value = ConsumableValue(index)
    }
}
