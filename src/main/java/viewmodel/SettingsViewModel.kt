/*
 * Drives the settings screen by observing repository live data under the caller's lifecycle owner
 * and re-publishing each outcome into its own single-use live data. loadSettings has to succeed
 * before saveSettings, because saving reads back the module cached in settingsModule; before that,
 * the save sends an empty map. Saving and logout each wrap their request in a loading Progress and
 * a done Progress. Results that are not usable go through showError into a toast.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common2.ConsumableValue
import app.datasharing.DataSharingRepository
import app.network.RetrofitFactory
import app.prefs.TickledPrefs
import com.dallenia.settings.data.backend_entities.SettingsModuleResponse
import com.dallenia.utils.ToastHandler
import com.dallenia.utils.network.Response
import kotlinx.coroutines.launch
import resource.Resource
import resource.Success
import settings.SettingsRepository

/**
 * The settings screen's state: the sections fetched from the server, their saves, the data
 * sharing info and logout. Each result reaches the screen once, as a ConsumableValue.
 */
class SettingsViewModel : ViewModel() {

    /**
     * Loading flag for the screen, with an optional message; every Progress this class sends has a
     * null message.
     */
    class Progress(val isLoading: Boolean, val message: String?)

    private val repository = SettingsRepository(RetrofitFactory.getRetrofit())
    private var settingsModule: SettingsModuleResponse? = null
    private val settings = MutableLiveData<ConsumableValue<SettingsModuleResponse>>()
    private val dataSharing = MutableLiveData<ConsumableValue<Boolean>>()
    private val logout = MutableLiveData<ConsumableValue<Boolean>>()
    private val progress = MutableLiveData<ConsumableValue<Progress>>()
    private val toast = MutableLiveData<ConsumableValue<ToastHandler>>()

    fun settingsLiveData(): LiveData<ConsumableValue<SettingsModuleResponse>> = settings
    fun dataSharingLiveData(): LiveData<ConsumableValue<Boolean>> = dataSharing
    fun logoutLiveData(): LiveData<ConsumableValue<Boolean>> = logout
    fun progressLiveData(): LiveData<ConsumableValue<Progress>> = progress
    fun toastLiveData(): LiveData<ConsumableValue<ToastHandler>> = toast

    fun getSettingsModule(): SettingsModuleResponse? = settingsModule

    fun loadSettings(owner: LifecycleOwner) {
        // A result with no module goes to showError, and so does a Success whose body has no data.
        // For such a Success the toast text is null, because showError only reads Error and
        // Failure.
        repository.fetchSettings().observe(owner) { result ->
            val module = if (result is Success) result.data.data else null
            if (module != null) {
                settingsModule = module
                settings.value = ConsumableValue(module)
            } else showError(result)
        }
    }

    /** Sends every setting's current value by its key. */
    fun saveSettings(owner: LifecycleOwner) {
        val params = HashMap<String, String>()
        settingsModule?.settings?.forEach { section ->
            section.settings.forEach { setting -> setting.key?.let { params[it] = setting.value ?: "" } }
        }
        progress.value = ConsumableValue(Progress(true, null))
        repository.updateSettings(params).observe(owner) { result ->
            progress.value = ConsumableValue(Progress(false, null))
            // The server's own message is shown with toast kind 3, while showError uses kind 2.
            if (result is Success) toast.value = ConsumableValue(ToastHandler(result.data.message, 3))
            else showError(result)
        }
    }

    fun fetchDataSharing(context: Context) {
        viewModelScope.launch {
            // The fetch's return value is not used. True is set once the call returns, only to
            // tell the screen the request has finished.
            DataSharingRepository().fetchDataSharingInfo(context)
            dataSharing.value = ConsumableValue(true)
        }
    }

    fun logoutUser(context: Context) {
        progress.value = ConsumableValue(Progress(true, null))
        // The context is cast to LifecycleOwner, so a context that is not one throws
        // ClassCastException. A missing FCM registration id is sent as an empty string.
        repository.logout(TickledPrefs.getFcmRegistrationId(context) ?: "").observe(context as LifecycleOwner) { result ->
            progress.value = ConsumableValue(Progress(false, null))
            if (result is Success) logout.value = ConsumableValue(true) else showError(result)
        }
    }

    private fun showError(result: Resource<out Response<*>>?) {
        val message = when (result) {
            is Resource.Error -> result.data?.message
            is Resource.Failure -> result.throwable.message
            else -> null
        }
        toast.value = ConsumableValue(ToastHandler(message, 2))
    }

    override fun onCleared() {
        repository.clear()
    }
}
