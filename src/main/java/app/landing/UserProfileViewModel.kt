/*
 * Both calls run in viewModelScope and go through body. A Success or an Error yields the Response
 * it carries, so a server error body still reaches the observer. Any other Resource, or a thrown
 * exception caught by the handler, yields null. The profile is wrapped in ConsumableValue so it is
 * handled once, while the follow result is a plain value that a new observer receives again.
 */
package app.landing

import android.util.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common2.ConsumableValue
import app.community.repository.ProfileRepository
import com.dallenia.profile.data.dtos.ProfileResponse
import com.dallenia.utils.network.Response
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import resource.Error
import resource.Resource
import resource.Success

/**
 * A user's community profile (user/profile) and following or unfollowing them (user/follow),
 * through ProfileRepository; a failed call posts null.
 */
class UserProfileViewModel : ViewModel() {
    private val repository = ProfileRepository()
    private val profileResult = MutableLiveData<ConsumableValue<Response<ProfileResponse>?>>()
    private val followResult = MutableLiveData<Response<Any>?>()

    fun getProfileResult(): LiveData<ConsumableValue<Response<ProfileResponse>?>> = profileResult

    fun getFollowResult(): LiveData<Response<Any>?> = followResult

    @Suppress("UNCHECKED_CAST")
    fun fetchUserProfile(params: ArrayMap<String, String?>) {
        val handler = CoroutineExceptionHandler { _, _ -> profileResult.postValue(ConsumableValue(null)) }
        viewModelScope.launch(handler) {
            // The cast is unchecked and generics are erased, so a null value in params reaches the
            // repository as it is.
            profileResult.value = ConsumableValue(body(repository.fetchUserProfile(params as ArrayMap<String, String>)))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun followUser(params: ArrayMap<String, String?>) {
        val handler = CoroutineExceptionHandler { _, _ -> followResult.postValue(null) }
        viewModelScope.launch(handler) {
            followResult.value = body(repository.onFollowUnfollowUser(params as ArrayMap<String, String>))
        }
    }

    /**
     * Error is unwrapped like Success, because an error can still carry the server's Response.
     */
    private fun <T> body(result: Resource<Response<T>>): Response<T>? = when (result) {
        is Success -> result.data
        is Error -> result.data
        else -> null
    }
}
