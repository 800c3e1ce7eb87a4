/*
 * Wraps the recipe endpoints of a Retrofit service so that each call returns a MutableLiveData
 * that is empty at first and later gets one Success, Error or Failure. Landing, bookmark and
 * cuisine responses are also written to a local database through a BookmarkRepository before they
 * are posted. Each call rebuilds that repository handle in the shared database field. Every
 * subscription goes into one CompositeDisposable, and disposeRequests cancels all of them
 * together.
 */
package network

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.engine.database.recipe.model.BookmarkRecipeEntity
import app.engine.database.recipe.model.CuisineEntity
import app.engine.database.recipe.model.CuisineInfoEntity
import app.engine.database.recipe.model.LandingRecipeEntity
import app.engine.database.recipe.model.LandingRecipeSectionLabelEntity
import app.engine.database.recipe.model.RecipeFiltersEntity
import com.dallenia.recipe.RecipeEndPoint
import com.dallenia.recipe.data.BookmarkRecipeList
import com.dallenia.recipe.data.CategoryListResponse
import com.dallenia.recipe.data.CuisineRecipeList
import com.dallenia.recipe.data.LandingPageResponse
import com.dallenia.recipe.data.RecipeDetailResponse
import com.dallenia.recipe.data.SearchRecipeList
import com.dallenia.utils.network.Response
import dao.BookmarkRepository
import java.util.HashMap
import app.log.Logger
import app.network.MoshiProvider
import app.recipe.RecipeEntityMapper
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import retrofit2.Retrofit
import app.util.storage.DatabaseProvider

/**
 * Each public method starts its request as soon as it is called. A caller should observe the
 * returned LiveData rather than wait for a return value.
 */
class RecipeRepository(private val context: Context, private val retrofit: Retrofit) {

    /**
     * Null until landingPage, bookmarkedRecipes or cuisineRecipes assigns it. Every database write
     * uses ?., so a null handle would skip the writes without throwing.
     */
    private var database: BookmarkRepository? = null

    /**
     * Holds every request subscription made by this instance. After disposeRequests, RxJava's
     * CompositeDisposable disposes anything added later at once, so a later call's LiveData would
     * never get a value.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()


    private val appSettings = MoshiProvider.moshi

    /**
     * Sends the params map as the search request and posts the whole Response, touching no local
     * storage.
     */
    fun searchRecipes(params: HashMap<String, String>):
            MutableLiveData<Resource<Response<SearchRecipeList>>> {
        val xePaymentDataLiveData: MutableLiveData<Resource<Response<SearchRecipeList>>>
        xePaymentDataLiveData = MutableLiveData()
        // subscribeOn moves the request onto the io scheduler. observeOn switches to the main
        // thread only for the subscribe callbacks below it.
        retrofit.create(RecipeEndPoint::class.java)
            .searchRecipeFilterResult(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ it ->
                if (it.isSuccess)
                    // A response that arrives with isSuccess false is still delivered, wrapped in
                    // Error. Failure is used only when the stream itself errors.
                    xePaymentDataLiveData.postValue(
                        Success(it))
                else xePaymentDataLiveData.postValue(Error(it))
            }, { throwable ->
                xePaymentDataLiveData.postValue(
                    Failure(
                        throwable
                            ?: Throwable("returnSearchRecipeList: Exception is null")
                    )
                )
            }).let { disposables.add(it) }
        // Returned before any result arrives, so observers first see an empty LiveData.
        return xePaymentDataLiveData
    }

    /**
     * Refreshes the cached landing page (section labels, cuisines, landing recipes and filters)
     * from the response, then posts the full response.
     */
    fun landingPage(): MutableLiveData<Resource<Response<LandingPageResponse>>> {
        val landingPageLiveData: MutableLiveData<Resource<Response<LandingPageResponse>>>
        landingPageLiveData = MutableLiveData()
        // Sits upstream of observeOn, so the map steps below that use it run before the switch to
        // the main thread.
        database = DatabaseProvider.buildDatabase(context).bookmarkRepository()

        retrofit.create(RecipeEndPoint::class.java).returnLandingPageResponse()
            .map {
                // Clear the cached landing data before the new response is stored
                when(it.isSuccess){
                    // A response with isSuccess false leaves the cached landing rows in place.
                    true->{
                database?.clearSectionLabels()
                database?.clearCuisines()
                database?.clearLandingRecipes()}
                    else->{}
                }
                it
            }
            .map {
                // Old filters are cleared only when the new list has at least one entry. A null or
                // empty list keeps the stored filters.
                if (it.data?.filters != null && it.data?.filters?.isNotEmpty()!!) {
                    database?.clearFilters()
                }
                // Filters are stored whatever isSuccess says. Landing sections, cuisines and
                // landing recipes are stored only when isSuccess is true.
                val filtersList = it.data?.filters
                if (filtersList != null) {
                    for (item in filtersList) {
                        // A filter with a null label makes label!! throw. The stream then ends in
                        // the error callback and posts Failure, and the rows written before that
                        // stay stored.
                        database?.insertFilter(
                            RecipeFiltersEntity(
                                0L,
                                item.label!!,
                                item.key,
                                item.type,
                                RecipeEntityMapper.filtersToEntities(item.data)
                            )
                        )
                    }
                }

                val landingList = it.data?.landing
                // Each section writes one label row and then its data items, so rows from the same
                // section are stored in response order.
                if (it.isSuccess && landingList != null && landingList.isNotEmpty()) {
                    for (item in landingList) {
                        database?.insertSectionLabel(
                            LandingRecipeSectionLabelEntity(
                                0L,
                                item.key,
                                item.type,
                                item.seeAll,
                                item.section,
                                item.designType,
                                item.shareMessage,
                                item.label
                            )
                        )
                        // A null section compares false here, so it takes the landing recipe
                        // branch. Only a section equal to "category" turns its items into cuisine
                        // rows.
                        if (item.section.equals("category")) {
                            val categories = item.data
                            if (categories != null) {
                                for (category in categories) {
                                    database?.insertCuisine(
                                        CuisineEntity(
                                            0L,
                                            category.key,
                                            category.type,
                                            category.label,
                                            category.coverImage,
                                            category.thumbImage,
                                            category.totalCount
                                        )
                                    )
                                }
                            }
                        } else {
                            val cards = item.data
                            if (cards != null) {
                                for (card in cards) {
                                    // Landing cards are tagged with their section label and the
                                    // fixed page value "NA". Cuisine listings instead store the
                                    // cuisine key and page number in these two columns.
                                    database?.insertLandingRecipe(
                                        LandingRecipeEntity(
                                            0L,
                                            card.id,
                                            card.label,
                                            card.thumbImage,
                                            card.description,
                                            card.shareMessage,
                                            card.isBookmarked,
                                            card.images,
                                            RecipeEntityMapper.tagsToEntities(card.tags),
                                            RecipeEntityMapper.propertiesToEntities(card.properties),
                                            item.label,
                                            "NA"
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                it
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ it ->
                if (it.isSuccess)
                    // By this point the database writes in the map steps have finished, so
                    // observers reading the cache after Success see the new rows.
                    landingPageLiveData.postValue(Success(it))
                else landingPageLiveData.postValue(Error(it))
            }, { throwable ->
                landingPageLiveData.postValue(
                    Failure(
                        throwable
                            ?: Throwable("returnLandingPageResponse: Exception is null")
                    )
                )
            }).let { disposables.add(it) }
        return landingPageLiveData
    }


    /**
     * Unlike the other methods, this posts the unwrapped data rather than the Response, and it
     * stores nothing locally.
     */
    fun recipeDetail2(recipeId: String): MutableLiveData<Resource<RecipeDetailResponse>> {
        val recipeDetailLiveData: MutableLiveData<Resource<RecipeDetailResponse>>
        recipeDetailLiveData = MutableLiveData()
        retrofit.create(RecipeEndPoint::class.java).recipeDetail(recipeId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ it ->
                if (it.isSuccess)
                    // Success requires both isSuccess and non-null data. A successful response
                    // with null data is reported as Error(null).
                    if (it.data != null)
                        recipeDetailLiveData.postValue(Success(it.data!!))
                    else recipeDetailLiveData.postValue(Error(null))
                else if (it.data != null)
                    // With isSuccess false, any data that came back is still passed inside Error,
                    // so observers may get a payload on the error path.
                    recipeDetailLiveData.postValue(Error(it.data!!))
                else recipeDetailLiveData.postValue(Error(null))
            }, { throwable ->
                recipeDetailLiveData.postValue(
                    Failure(
                        throwable
                            ?: Throwable("returnRecipeDetail: Exception is null")
                    )
                )
            }).let { disposables.add(it) }
        return recipeDetailLiveData
    }

    /**
     * Requests the full category list for the given type and posts the Response unchanged, with no
     * caching.
     */
    fun categoryList(type: String): MutableLiveData<Resource<Response<CategoryListResponse>>> {
        val recipeDetailLiveData: MutableLiveData<Resource<Response<CategoryListResponse>>>
        recipeDetailLiveData = MutableLiveData()
        retrofit.create(RecipeEndPoint::class.java).returnShowAllCategories(type)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ it ->
                if (it.isSuccess)
                    recipeDetailLiveData.postValue(Success(it))
                else recipeDetailLiveData.postValue(Error(it))
            }, { throwable ->
                recipeDetailLiveData.postValue(
                    Failure(
                        throwable
                            ?: Throwable("returnSearchRecipeList: Exception is null")
                    )
                )
            }).let { disposables.add(it) }
        return recipeDetailLiveData
    }

    /**
     * Merges the bookmark list from the response into the local tables. pageNo is not sent with
     * the request and only tags new bookmark rows, for example 2 becomes "2".
     */
    fun bookmarkedRecipes(pageNo: Int): MutableLiveData<Resource<Response<BookmarkRecipeList>>> {
        val recipeDetailLiveData: MutableLiveData<Resource<Response<BookmarkRecipeList>>>
        recipeDetailLiveData = MutableLiveData()
        // Like landingPage, this replaces the shared handle before the request starts.
        database = DatabaseProvider.buildDatabase(context).bookmarkRepository()
        retrofit.create(RecipeEndPoint::class.java).bookmarkRecipesList()
            .map {
                if (it.isSuccess) {
                    val list = it.data?.bookmarks
                    if (list != null && list.isNotEmpty()) {
                        for (item in list) {
                            // Checks by id whether the recipe is already cached as a landing
                            // recipe. That decides between inserting a bookmark row and updating
                            // flags.
                            val entity: LandingRecipeEntity? =
                                database?.findLandingRecipe(item.id.toString())
                            Logger.log(
                                "RecipeNetworkSource",
                                "Bookmark entity - " + entity
                            )
                            // A recipe not found among landing rows is added to the bookmark
                            // table. Nothing here checks whether it is already there, so a repeat
                            // call may store it again.
                            if (entity == null) {
                                var bookmarkEntity = BookmarkRecipeEntity(
                                    0L,
                                    item.images,
                                    item.thumbImage,
                                    item.label,
                                    item.id,
                                    item.isBookmarked,
                                    RecipeEntityMapper.tagsToEntities(
                                        item.tags
                                    ),
                                    item.description,
                                    item.shareMessage,
                                    RecipeEntityMapper.propertiesToEntities(
                                        item.properties
                                    ),
                                    pageNo.toString()

                                )
                                // The stored row carries the page tag, so rows from different
                                // pageNo calls can be told apart.
                                database?.insertBookmarkRecipe(bookmarkEntity)
                            } else {
                                // Sync the bookmark state only for recipes not yet bookmarked locally
                                if (!entity.isBookmarked!!) {
                                    // Both the landing row and the bookmark row get the server's
                                    // flag, keyed by the id converted to Int. A null flag or id
                                    // makes !! throw, which ends in Failure.
                                    database?.updateLandingBookmarkStatus(
                                        item.isBookmarked!!,
                                        item.id?.toInt()!!
                                    )
                                    database?.updateBookmarkStatus(
                                        item.isBookmarked!!,
                                        item.id?.toInt()!!
                                    )
                                }
                            }
                        }
                    }
                }
                it
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ it ->
                if (it.isSuccess)
                    recipeDetailLiveData.postValue(Success(it))
                else recipeDetailLiveData.postValue(Error(it))
            }, { throwable ->
                recipeDetailLiveData.postValue(
                    Failure(
                        throwable
                            ?: Throwable("returnRecipeDetail: Exception is null")
                    )
                )
            }).let { disposables.add(it) }
        return recipeDetailLiveData
    }

    /**
     * Loads one page of recipes for a cuisine, stores the cuisine info, filters and recipes
     * locally, then posts the Response. Nothing is stored when isSuccess is false.
     */
    fun cuisineRecipes(pageNo: Int, type: String, cuisineKey: String): MutableLiveData<Resource<Response<CuisineRecipeList>>> {
        val recipeDetailLiveData: MutableLiveData<Resource<Response<CuisineRecipeList>>>
        recipeDetailLiveData = MutableLiveData()
        // Key of the returned cuisine; the listed recipes are stored under it
        var cuisineInfoKey: String? = null
        // The handle is rebuilt on each call, as in the other caching methods.
        database = DatabaseProvider.buildDatabase(context).bookmarkRepository()
        retrofit.create(RecipeEndPoint::class.java).recipeListing(pageNo, type, cuisineKey)
            .map {
                if (it.isSuccess) {
                    if (it.data?.cuisineInfo != null) {
                        // Set inside the map step on the io thread and read further down in the
                        // same step. It stays null when the response has no cuisineInfo.
                        cuisineInfoKey = it.data?.cuisineInfo?.key
                        database?.insertCuisineInfo(
                            CuisineInfoEntity(
                                0L,
                                it.data?.cuisineInfo?.thumbImage,
                                it.data?.cuisineInfo?.label,
                                it.data?.cuisineInfo?.key,
                                it.data?.cuisineInfo?.coverImage,
                                it.data?.cuisineInfo?.totalCount
                            )
                        )
                    }
                    // Unlike landingPage, filters here are replaced only when isSuccess is true,
                    // and again only when the new list is non-empty.
                    if (it.data?.filters != null && it.data?.filters?.isNotEmpty()!!) {
                        database?.clearFilters()
                    }
                    // map is used only for its insert side effects, and the list it builds is
                    // discarded.
                    it.data?.filters?.map { item ->
                        database?.insertFilter(
                            RecipeFiltersEntity(
                                0L,
                                item?.label!!,
                                item?.key,
                                item?.type,
                                RecipeEntityMapper.filtersToEntities(item?.data)
                            )
                        )
                    }
                    // Page 1 rebuilds the cached list for the returned key. For example, pageNo 1
                    // with key "k" deletes every stored recipe under "k" first, while pageNo 2
                    // only adds rows tagged "2". With no key nothing is deleted, and the recipes
                    // are stored with a null key.
                    if(pageNo == 1 && !cuisineInfoKey.isNullOrEmpty()){
                        database?.deleteRecipesByKey(cuisineInfoKey!!)}
                    // An empty recipe list inserts nothing. On page 1 that leaves the key's list
                    // empty after the delete above.
                    if (it.data?.recipesList != null && it.data?.recipesList?.isNotEmpty()!!) {
                        it.data?.recipesList?.map { item ->
                            database?.insertLandingRecipe(
                                LandingRecipeEntity(
                                    0L,
                                    item?.id,
                                    item?.label,
                                    item?.thumbImage,
                                    item?.description,
                                    item?.shareMessage,
                                    item?.isBookmarked,
                                    item?.images,
                                    RecipeEntityMapper.tagsToEntities(item?.tags),
                                    RecipeEntityMapper.propertiesToEntities(item?.properties),
                                    cuisineInfoKey,
                                    pageNo.toString()
                                )
                            )
                        }
                    }
                }
                it
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ it ->
                if (it.isSuccess)
                    recipeDetailLiveData.postValue(Success(it))
                else recipeDetailLiveData.postValue(Error(it))
            }, { throwable ->
                recipeDetailLiveData.postValue(
                    Failure(
                        throwable
                            ?: Throwable("returnRecipeDetail: Exception is null")
                    )
                )
            }).let { disposables.add(it) }
        return recipeDetailLiveData
    }

    /**
     * Cancels every request this instance started. Because the composite stays disposed, the
     * instance is done after this call.
     */
    fun disposeRequests() {
        if (!disposables.isDisposed) disposables.dispose()
    }

    companion object {
    }

}
