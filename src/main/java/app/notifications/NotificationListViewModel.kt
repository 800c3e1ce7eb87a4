/*
 * Exposes a paged notification list as LiveData. Callers post the last seen notification id
 * through fetchNotificationsAfter. The switchMap built in init turns each posted id into a
 * repository fetch, and observers of notifications receive that result. The repository is disposed
 * when the ViewModel is cleared.
 */
package app.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.network.RetrofitFactory
import com.dallenia.notifications.data.Notification
import com.dallenia.utils.network.ListResponse
import notifications.NotificationRepository
import resource.Resource

class NotificationListViewModel : ViewModel() {

    private var repository: NotificationRepository? =
        NotificationRepository(RetrofitFactory.retrofit)

    var notifications: MutableLiveData<Resource<ListResponse<Notification>>> = MutableLiveData()
        private set

    val lastNotificationIdInput = MutableLiveData<String>()

    init {
        // Every new id posted to the input triggers a fresh fetch from the repository.
        notifications = lastNotificationIdInput.switchMap { lastNotificationId: String? ->
            repository?.fetchNotifications(lastNotificationId!!)
        } as MutableLiveData<Resource<ListResponse<Notification>>>
    }

    fun fetchNotificationsAfter(lastNotificationId: String) {
        // Assigning value, not postValue, must happen on the main thread. Each assignment re-runs
        // the switchMap set up in init, even when the id is the same as before.
        lastNotificationIdInput.value = lastNotificationId
    }

    override fun onCleared() {
        repository?.dispose()
        super.onCleared()
    }
}
