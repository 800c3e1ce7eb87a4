/*
 * Each loadRoles call starts a new coroutine in viewModelScope, and its result replaces the
 * previous value. The Response is taken from both Success and Error, so an error that carries a
 * server body still publishes it. Other results, or an exception, publish null.
 */
package app.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community.repository.ProfileRepository
import com.dallenia.profile.data.dtos.UserRoles
import com.dallenia.utils.network.Response
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import resource.Error
import resource.Success

/** The community's user roles (ProfileRepository.getAllUserRoles); a failed call posts null. */
class UserRoleViewModel : ViewModel() {
    private val repository = ProfileRepository()
    private val roles = MutableLiveData<Response<List<UserRoles>>?>()

    fun getRoles(): LiveData<Response<List<UserRoles>>?> = roles

    fun loadRoles() {
        val handler = CoroutineExceptionHandler { _, _ -> roles.postValue(null) }
        viewModelScope.launch(handler) {
            roles.value = when (val result = repository.getAllUserRoles()) {
                is Success -> result.data
                is Error -> result.data
                else -> null
            }
        }
    }
}
