/*
 * Forwards each UI request to the repository and returns its LiveData unchanged; the network
 * subscriptions stay in the repository until this ViewModel is cleared.
 */
package activities.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallenia.activities.data.entities.ActivityCategoriesEntity
import com.dallenia.activities.data.entities.ActivityEntity
import resource.Resource

class ActivityViewModel(val repository: ActivityRepository) : ViewModel() {

    /**
     * Each call starts a fresh request and returns a new LiveData, so observers should not re-call
     * this on every recomposition or resume.
     */
    fun getCategories(): MutableLiveData<Resource<ActivityCategoriesEntity>> = repository.loadCategories()

    fun getActivityDetails(itemId: String): MutableLiveData<Resource<ActivityEntity>> = repository.loadActivityDetails(itemId)

    fun getCategoryItems(pageNo: String, categoryId: String): MutableLiveData<Resource<List<ActivityEntity>>> = repository.loadCategoryItems(pageNo,categoryId)

    fun searchActivities(pageNo: String,query: String) : MutableLiveData<Resource<List<ActivityEntity>>> = repository.searchActivities(pageNo,query)

    override fun onCleared() {
        // Disposes the repository's shared CompositeDisposable, cancelling every pending request;
        // later loads on the same repository are then disposed as soon as they are added.
        repository.clearDisposables()
        super.onCleared()
    }

}
