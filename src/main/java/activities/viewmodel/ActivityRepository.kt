package activities.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dallenia.activities.data.entities.ActivityCategoriesEntity
import com.dallenia.activities.data.entities.ActivityDetailsEntity
import com.dallenia.activities.data.entities.ActivityEntity
import com.dallenia.activities.data.entities.ActivitySearchEntity
import com.dallenia.activities.data.entities.CategoryItemsEntity
import com.dallenia.activities.data.ActivitiesEndPoint
import com.dallenia.utils.network.Response
import animation.observeOnMainFlowable
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Retrofit
import resource.Failure
import resource.Resource
import resource.Success

/**
 * Every load method builds a new LiveData per call and writes to it only from the request
 * callbacks, so an observer sees at most what that one request produced.
 */
class ActivityRepository(val retrofit: Retrofit) {
    /**
     * Shared by all four loads, so clearDisposables checks and disposes this single object for
     * every request started here.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun loadCategories(): MutableLiveData<Resource<ActivityCategoriesEntity>> {
        // Create a MutableLiveData object to emit the categories response
        val categories = MutableLiveData<Resource<ActivityCategoriesEntity>>()

        // Create the request to fetch activity categories
        val fetchActivityCategoriesSingle =
            retrofit.create(ActivitiesEndPoint::class.java).fetchActivityCategories().observeOnMainFlowable()

        // Define a handler for a successful response
        val onSuccess = CategoriesSuccessHandler(categories)

        // Define a handler for an error response
        val onError = CategoriesErrorHandler(categories)

        // Subscribe to the request using the defined handlers
        disposables.add(
            (fetchActivityCategoriesSingle.subscribe({ consumeCategories(onSuccess, it) }, {
                consumeCategoriesError(
                    onError,
                    it
                )
            }))
        )

        // Return the MutableLiveData object emitting the categories response
        return categories
    }


    /**
     * Only forwards the response; the handler decides whether anything is emitted.
     */
    private fun consumeCategories(handler: (Response<ActivityCategoriesEntity>) -> Unit, response: Response<ActivityCategoriesEntity>) = handler(response)

    private fun consumeCategoriesError(handler: (Throwable?) -> Unit, response: Throwable?) = handler(response)

    private class CategoriesSuccessHandler(private val categories: MutableLiveData<Resource<ActivityCategoriesEntity>>) : (Response<ActivityCategoriesEntity>) -> Unit {

        override fun invoke(response: Response<ActivityCategoriesEntity>) {
            handleResponse(response)
        }

        // A null body leaves categories without any value, and no Failure is emitted in that case.
        private fun handleResponse(response: Response<ActivityCategoriesEntity>) {
            response.data?.let {
                categories.postValue(Success(it))
            }
        }
    }

    private class CategoriesErrorHandler(private val categories: MutableLiveData<Resource<ActivityCategoriesEntity>>) : (Throwable?) -> Unit {

        /**
         * A null throwable is replaced so Failure always carries an error, and the message prefix
         * tells which load produced it.
         */
        override fun invoke(error: Throwable?) {
            // Handle the error response
            categories.postValue((Failure(error ?: Throwable("returnActivityCategories: Exception is null"))))
        }
    }

    fun loadActivityDetails(itemId: String): MutableLiveData<Resource<ActivityEntity>> {
        // Create a MutableLiveData object to emit the activity details response
        val activity = MutableLiveData<Resource<ActivityEntity>>()

        // Create the request to fetch activity details based on itemId
        val fetchActivityDetailsSingle =
            retrofit.create(ActivitiesEndPoint::class.java).fetchActivityDetails(itemId)
                .observeOnMainFlowable()

        // Define a handler for a successful response
        val onSuccess = ActivityDetailsSuccessHandler(activity)

        // Define a handler for an error response
        val onError = ActivityDetailsErrorHandler(activity)

        // Subscribe to the request using the defined handlers
        disposables.add(
            (fetchActivityDetailsSingle.subscribe({ consumeActivityDetails(onSuccess, it) }, {
                consumeActivityDetailsError(
                    onError, it
                )
            }))
        )

        // Return the MutableLiveData object emitting the activity details response
        return activity
    }


    private fun consumeActivityDetails(
        handler: (Response<ActivityDetailsEntity>) -> Unit, it: Response<ActivityDetailsEntity>
    ) = handler(
        it
    )

    private fun consumeActivityDetailsError(
        handler: (Throwable?) -> Unit,
        it: Throwable?
    ) = handler(it)

    /**
     * Adapts the details response to the ActivityEntity type callers see by unwrapping its
     * activityEntity.
     */
    private class ActivityDetailsSuccessHandler(private val activity: MutableLiveData<Resource<ActivityEntity>>) : (Response<ActivityDetailsEntity>) -> Unit {
        override fun invoke(response: Response<ActivityDetailsEntity>) {
            // Handle the successful response
            handleResponse(response)
        }

        // Emits nothing when either data or its activityEntity is null, so the observer gets
        // neither Success nor Failure.
        private fun handleResponse(response: Response<ActivityDetailsEntity>) {
            // Extract the ActivityEntity from the response and emit it via the activity MutableLiveData
            response.data?.activityEntity?.let {
                activity.postValue((Success(it)))
            }
        }
    }

    private class ActivityDetailsErrorHandler(private val activity: MutableLiveData<Resource<ActivityEntity>>) : (Throwable?) -> Unit {

        override fun invoke(error: Throwable?) {
            // Handle the error response
            activity.postValue((Failure(error ?: Throwable("returnActivityDetails: Exception is null"))))
        }
    }

    /**
     * pageNo and categoryId go to the endpoint unchanged as strings; paging is left to the caller,
     * and each page gets its own LiveData.
     */
    fun loadCategoryItems(pageNo: String, categoryId: String): MutableLiveData<Resource<List<ActivityEntity>>> {
        // Create a MutableLiveData object to emit the category items response
        val categoryItems = MutableLiveData<Resource<List<ActivityEntity>>>()

        // Create the request to fetch category items based on categoryId
        val fetchCategoryItemsSingle =
            retrofit.create(ActivitiesEndPoint::class.java).fetchCategoryItems(pageNo,categoryId)
                .observeOnMainFlowable()

        // Define a handler for a successful response
        val onSuccess = CategoryItemsSuccessHandler(categoryItems)

        // Define a handler for an error response
        val onError = CategoryItemsErrorHandler(categoryItems)

        // Subscribe to the request using the defined handlers
        disposables.add(
            (fetchCategoryItemsSingle.subscribe({ consumeCategoryItems(onSuccess, it) }, {
                consumeCategoryItemsError(
                    onError,
                    it
                )
            }))
        )

        // Return the MutableLiveData object emitting the category items response
        return categoryItems
    }


    private fun consumeCategoryItems(
        handler: (Response<CategoryItemsEntity>) -> Unit,
        it: Response<CategoryItemsEntity>
    ) = handler(it)

    private fun consumeCategoryItemsError(
        handler: (Throwable?) -> Unit,
        it: Throwable?
    ) = handler(it)

    /**
     * Callers get only the activityEntity list from the CategoryItemsEntity body.
     */
    private class CategoryItemsSuccessHandler(private val categoryItems: MutableLiveData<Resource<List<ActivityEntity>>>) : (Response<CategoryItemsEntity>) -> Unit {

        override fun invoke(response: Response<CategoryItemsEntity>) {
            // Handle the successful response
            handleResponse(response)
        }

        // An empty list is still emitted as Success, but a null data or null list emits nothing.
        private fun handleResponse(response: Response<CategoryItemsEntity>) {
            // Extract the list of ActivityEntity from the response and emit it via the categoryItems MutableLiveData
            response.data?.activityEntity?.let {
                categoryItems.postValue(Success(it.filterNotNull()))
            }
        }
    }

    private class CategoryItemsErrorHandler(private val categoryItems: MutableLiveData<Resource<List<ActivityEntity>>>) : (Throwable?) -> Unit {
        override fun invoke(error: Throwable?) {
            // Handle the error response
            categoryItems.postValue(Failure(error ?: Throwable("returnCategoryItems: Exception is null")))
        }
    }

    /**
     * pageNo and query are passed through unchanged; each call, including each page of the same
     * query, returns a separate LiveData.
     */
    fun searchActivities(pageNo: String,query: String): MutableLiveData<Resource<List<ActivityEntity>>> {
        // Create a MutableLiveData object to emit the search response
        val searchResult = MutableLiveData<Resource<List<ActivityEntity>>>()

        // Create the request to search activities based on the query
        val searchActivitySingle =
            retrofit.create(ActivitiesEndPoint::class.java).searchActivity(pageNo,query)
                .observeOnMainFlowable()

        // Define a handler for a successful response
        val onSuccess = SearchSuccessHandler(searchResult)

        // Define a handler for an error response
        val onError = SearchErrorHandler(searchResult)

        // Subscribe to the request using the defined handlers
        disposables.add(searchActivitySingle.subscribe({ consumeSearchResults(onSuccess, it) }, {
            consumeSearchResultsError(onError, it)
        }))

        // Return the MutableLiveData object emitting the search response
        return searchResult
    }


    private fun consumeSearchResults(
        handler: (Response<ActivitySearchEntity>) -> Unit,
        it: Response<ActivitySearchEntity>
    ) = handler(it)

    private fun consumeSearchResultsError(
        handler: (Throwable?) -> Unit,
        it: Throwable?
    ) = handler(it)

    /**
     * Callers get only the activityEntities list from the ActivitySearchEntity body.
     */
    private class SearchSuccessHandler(private val searchResult: MutableLiveData<Resource<List<ActivityEntity>>>) : (Response<ActivitySearchEntity>) -> Unit {

        override fun invoke(response: Response<ActivitySearchEntity>) {
            // Handle the successful response
            handleResponse(response)
        }

        // An empty result list is emitted as Success, while a null data or null list emits
        // nothing.
        private fun handleResponse(response: Response<ActivitySearchEntity>) {
            // Extract the list of ActivityEntity from the response and emit it via the searchResult MutableLiveData
            response.data?.activityEntities?.let {
                searchResult.postValue(Success(it.filterNotNull()))
            }
        }
    }

    private class SearchErrorHandler(private val searchResult: MutableLiveData<Resource<List<ActivityEntity>>>) : (Throwable?) -> Unit {
        override fun invoke(error: Throwable?) {
            // Handle the error response
            searchResult.postValue( (Failure(error
                ?: Throwable("returnSearchResponse: Exception is null")))
            )
        }
    }

    /**
     * The isDisposed check makes a second call do nothing, and the empty else keeps both branches
     * of the expression Unit.
     */
    fun clearDisposables() = if (!disposables.isDisposed) disposables.dispose() else {}

}
