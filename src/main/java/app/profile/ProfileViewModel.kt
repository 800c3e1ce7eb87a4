/*
 * Loads and saves profile data through ProfileRepository on IO coroutines, posting each result
 * wrapped in ConsumableValue to LiveData together with a tag (a screen string or a weak view
 * reference) that names the requester. Exceptions are caught by a per-call
 * CoroutineExceptionHandler, logged, and posted as Failure on the same LiveData, so observers read
 * success and failure from one stream. Drop-down option lists are fetched on demand by suspend
 * functions and cached in public list fields. Phone countries go into a StateFlow alongside a
 * loading flag. setProfileData should run before fetchPhoneCountries, since that request reads the
 * selected country from profileDataCopy.
 */
package app.profile

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common2.ConsumableValue
import app.log.Logger
import resource.Failure
import resource.Resource
import resource.Success
import com.dallenia.dynamicform.data.models.FieldChangeResponse
import com.dallenia.profile.v2.dtos.CountryDropDownListResponse
import com.dallenia.profile.v2.dtos.CountryOptionKeyValue
import com.dallenia.profile.v2.dtos.DropDownListResponse
import com.dallenia.profile.v2.dtos.OptionKeyValue
import com.dallenia.profile.v2.dtos.ProfileDataResponse
import com.dallenia.utils.network.Response
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import profile.repository.ProfileRepository
import java.lang.ref.WeakReference

class ProfileViewModel : ViewModel() {
    /**
     * Written together with profileData by setProfileData; fetchPhoneCountries reads its
     * selectedCountry, so changes here affect which phone countries are requested.
     */
    var profileDataCopy: ProfileDataResponse? = null
    var profileData: ProfileDataResponse? = null
        private set
    val repository = ProfileRepository()
    /**
     * Each emission pairs the repository result, or a Failure, with the screen string given to
     * fetchUserProfileData, so one observer can serve several screens.
     */
    val profileLiveData =
        MutableLiveData<ConsumableValue<Pair<Resource<Response<ProfileDataResponse>>, String>>>()
    val postResultLiveData =
        MutableLiveData<ConsumableValue<Pair<Resource<Response<Any>>, String>>>()
    val fieldChangeLiveData =
        MutableLiveData<ConsumableValue<Pair<Resource<Response<FieldChangeResponse>>,WeakReference<View>>>>()

    /**
     * Starts empty and is replaced by every fetchPhoneCountries run that completes, including with
     * an empty list on a non-Success result.
     */
    private val countriesFlow = MutableStateFlow<List<CountryOptionKeyValue>>(emptyList())
    private val loadingFlow = MutableStateFlow(false)

    // Expose as StateFlow
    val countriesStateFlow: StateFlow<List<CountryOptionKeyValue>>
        get() = countriesFlow.asStateFlow()

    /**
     * An empty list means not loaded yet, so a failed or empty response leaves it empty and the
     * next fetch call asks the repository again.
     */
    var genders = listOf<OptionKeyValue>()
    var countries = listOf<OptionKeyValue>()
    var languages = listOf<OptionKeyValue>()
    var educationLevels = listOf<OptionKeyValue>()
    var workingStatuses = listOf<OptionKeyValue>()
    var maritalStatuses = listOf<OptionKeyValue>()

    val loadingState: StateFlow<Boolean>
        get() = loadingFlow.asStateFlow()

    /**
     * postValue is used rather than setValue because the result is produced on Dispatchers.IO, not
     * the main thread.
     */
    fun fetchUserProfileData(screen: String) {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.error(
                "ProfileViewModel",
                "Exception While Fetching Profile List : ",
                exception
            )
            profileLiveData.postValue(ConsumableValue(Pair(Failure(exception), screen)))
        }

        // Tied to viewModelScope, so the request is cancelled when the ViewModel is cleared and
        // nothing is posted afterwards.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = repository.fetchUserProfileData()
            profileLiveData.postValue(ConsumableValue(Pair(response, screen)))
        }
    }

    /**
     * The map is passed to the repository as given; results and failures go to postResultLiveData
     * tagged with screen.
     */
    fun postUserProfileData(postData: HashMap<String, String>, screen: String) {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.error(
                "ProfileViewModel",
                "Exception While Fetching Profile List : ",
                exception
            )
            postResultLiveData.postValue(ConsumableValue(Pair(Failure(exception), screen)))
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = repository.postUserProfileData(postData)
            postResultLiveData.postValue(ConsumableValue(Pair(response, screen)))
        }
    }

    /**
     * A null argument clears both fields, since data?.copy() is then null too.
     */
    fun setProfileData(data: ProfileDataResponse?, ) {
        this.profileData = data
        this.profileDataCopy = data?.copy()
    }

    /**
     * If the cache is empty, requests the gender options and stores valueList on Success; any
     * other result, or a null body, data or valueList, stores an empty list. Example: a first call
     * that fails returns empty, and a second call retries the request.
     */
    suspend fun fetchGenders(): List<OptionKeyValue> {
        if (genders.isEmpty()) {
            val response = repository.fetchDropDownList("api/v3/drop-down-field-options/gender")
            genders = if (response is Success) {
                (response.value as Response<DropDownListResponse>?)?.data?.valueList ?: emptyList()
            } else {
                emptyList()
            }
        }
        return genders
    }

    /**
     * Same caching pattern as fetchGenders, for the country drop-down; this list is separate from
     * the phone countries in countriesFlow.
     */
    suspend fun fetchCountries(): List<OptionKeyValue> {
        if (countries.isEmpty()) {
            val response = repository.fetchDropDownList("api/v3/drop-down-field-options/country")
            countries = if (response is Success) {
                (response.value as Response<DropDownListResponse>?)?.data?.valueList ?: emptyList()
            } else {
                emptyList()
            }
        }
        return countries
    }

    suspend fun fetchLanguages(): List<OptionKeyValue> {
        if (languages.isEmpty()) {
            val response = repository.fetchDropDownList("api/v3/drop-down-field-options/language")
            languages = if (response is Success) {
                (response.value as Response<DropDownListResponse>?)?.data?.valueList ?: emptyList()
            } else {
                emptyList()
            }
        }
        return languages
    }

    suspend fun fetchEducationLevels(): List<OptionKeyValue> {
        if (educationLevels.isEmpty()) {
            val response = repository.fetchDropDownList("api/v3/drop-down-field-options/education_level")
            educationLevels = if (response is Success) {
                (response.value as Response<DropDownListResponse>?)?.data?.valueList ?: emptyList()
            } else {
                emptyList()
            }
        }
        return educationLevels
    }

    suspend fun fetchWorkingStatuses(): List<OptionKeyValue> {
        if (workingStatuses.isEmpty()) {
            val response = repository.fetchDropDownList("api/v3/drop-down-field-options/working_status")
            workingStatuses = if (response is Success) {
                (response.value as Response<DropDownListResponse>?)?.data?.valueList ?: emptyList()
            } else {
                emptyList()
            }
        }
        return workingStatuses
    }

    suspend fun fetchMaritalStatuses(): List<OptionKeyValue> {
        if (maritalStatuses.isEmpty()) {
            val response = repository.fetchDropDownList("api/v3/drop-down-field-options/marital_status")
            maritalStatuses = if (response is Success) {
                (response.value as Response<DropDownListResponse>?)?.data?.valueList ?: emptyList()
            } else {
                emptyList()
            }
        }
        return maritalStatuses
    }

    /**
     * The loading flag is true while the request runs; on an exception the handler resets it to
     * false and countriesFlow keeps its previous list.
     */
    fun fetchPhoneCountries() {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.error(
                "ProfileViewModel",
                "Exception While Fetching Phone countries : ",
                exception
            )
            loadingFlow.value = false
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            loadingFlow.value = true
            var newData = emptyList<CountryOptionKeyValue>()
            // The key is null when setProfileData has not been called or the profile has no
            // selected country, and null is passed through to the repository.
            val response = repository.fetchPhoneCountries(profileDataCopy?.selectedCountry?.optionKey)
            if (response is Success) {
                // A null data or valueList throws here, which goes to the exception handler
                // instead of clearing countriesFlow.
                newData =
                    (response.value as Response<CountryDropDownListResponse>).data!!.valueList!!

                countriesFlow.value =  newData
            }
            else countriesFlow.value = newData

            loadingFlow.value = false
        }
    }

    /**
     * Sends one changed field to the given url; the result is posted with a weak reference to view
     * so the observer can match it to the field that triggered it.
     */
    fun getFieldChangeAPIRequestData(url:String?,key:String?, value:String?,country:String?,view:View) {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.error(
                "ProfileViewModel",
                "Exception While Field Change Request : ",
                exception
            )
            // The requesting view is returned with the result, so the observer knows which field
            // the response belongs to. It is held weakly, so a screen destroyed meanwhile can go.
            fieldChangeLiveData.postValue(
                ConsumableValue(
                    Pair(
                        Failure(exception),
                        WeakReference(view)
                    )
                )
            )
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Later puts overwrite earlier ones, so a key of "multi_data" or "country" loses its
            // value to the fixed entries; a null key is stored as a null map key.
            val data = HashMap<String?, String?>()
            data[key] = value
            data["multi_data"] = "true"
            data["country"] = country

            val response = repository.getFieldChangeAPIRequestData(url,data)
            // The observer must check the reference for null, since the view may have been
            // collected before the response arrives.
            fieldChangeLiveData.postValue(ConsumableValue(Pair(response, WeakReference(view))))
        }
    }

    companion object

}
