/*
 * Builds the request parameters, runs the repository call in viewModelScope and publishes its
 * result paired with those same parameters as a one-shot value. An observer can then tell which
 * entity and status each result answers. An exception thrown by the call is published the same
 * way, wrapped as a Failure.
 */
package app.landing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common2.ConsumableValue
import app.community.repository.ProfileRepository
import com.dallenia.utils.network.Response
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import resource.Failure
import resource.Resource

/**
 * Blocks (status 1) or unblocks (status 0) an entity of a type ("profile": a user) through
 * user/block_unblock; each result comes with the parameters that were sent.
 */
class BlockUserViewModel : ViewModel() {
    private val repository = ProfileRepository()
    private val blockResult = MutableLiveData<ConsumableValue<Pair<Resource<Response<Any>>, HashMap<String, String>>>>()

    fun getBlockResult() = blockResult

    fun updateBlockStatus(entity: String, entityId: Int, status: Int, reason: String?) {
        val params = hashMapOf("entity" to entity, "entity_id" to entityId.toString(), "status" to status.toString())
        reason?.let { params["reason"] = it }
        // postValue can be called from any thread; the handler wraps the exception with the same
        // params, so a failure can still be matched to its request.
        val handler = CoroutineExceptionHandler { _, e -> blockResult.postValue(ConsumableValue(Pair(Failure(e), params))) }
        viewModelScope.launch(handler) {
            blockResult.value = ConsumableValue(Pair(repository.userToUserBlockAction(params), params))
        }
    }
}
