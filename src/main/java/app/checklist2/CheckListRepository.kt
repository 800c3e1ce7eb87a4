/*
 * Gives callers one entry point for checklist data: the fetch, snippet and status-update calls
 * pass straight through to CheckListNetworkRepository, and the kid lookup goes to the local
 * database source, with nothing cached or changed on the way.
 */
package app.checklist2

import app.engine.database.tracker.KidsEntity
import com.dallenia.checklist.data.models.CheckListResponse
import com.dallenia.checklist.data.models.SnippetCardResponse
import com.dallenia.utils.network.Response
import resource.Resource

class CheckListRepository {
    private val networkRepository = CheckListNetworkRepository()
    private val kidsRepository = KidsLocalDataSource()
    suspend fun fetchCheckList(general: HashMap<String, String>): Resource<Response<CheckListResponse>> {
       return  networkRepository.fetchCheckList(general)
    }
    /**
     * Reads from the local database rather than the network.
     */
    suspend fun getKidEntity(kidId: Int): KidsEntity{
        return  kidsRepository.getKidEntity(kidId)
    }

    suspend fun getKidSnippetInfo(kidId: Int): Resource<Response<SnippetCardResponse>>{
        return networkRepository.getKidSnippetInfo(kidId)
    }
    suspend fun updateCheckListStatus(general: HashMap<String, String>): Resource<Response<Any>> {
        return  networkRepository.updateCheckListStatus(general)
    }
}
