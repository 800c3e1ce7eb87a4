/*
 * Wraps tracker database reads and product endpoint calls so that each public method returns a new
 * LiveData holding a Resource. Each call subscribes an Rx stream through the observeOnMain
 * helpers, posts Success or Failure into that LiveData, and adds the subscription to one shared
 * CompositeDisposable. The two day loaders read snippet lists from the tracker DAO and pick one
 * entry by an index from TrackerHelper, posting -1 when the input or the data is missing. The
 * network loaders post the data carried by the response. Call dispose() when the owner goes away
 * so that in-flight work stops posting.
 */
package app.products.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import animation.observeOnMainFlowable
import animation.observeOnMainObservable
import app.engine.database.DB
import app.engine.database.tracker.KidsEntity
import com.dallenia.products.data.ProductsEndPoints
import com.dallenia.products.data.dtos.ProductCategoriesEntity
import com.dallenia.products.data.dtos.ProductLandingEntity
import com.dallenia.products.data.dtos.ProductSubCategoriesEntity
import com.dallenia.products.data.dtos.ProductsBoughtEntity
import com.dallenia.products.v2.data.dtos.ProductsRewardsEntityV2
import com.dallenia.utils.network.Response
import io.reactivex.disposables.CompositeDisposable
import app.common2.TrackerHelper
import resource.Failure
import resource.Resource
import resource.Success
import io.reactivex.Observable
import io.reactivex.Flowable

class ProductRepository(mDbInstance: DB, endPoints: ProductsEndPoints) {
    private val db: DB = mDbInstance
    /**
     * Holds every subscription made by this repository, including the nested one in loadKidDays,
     * so that dispose() can cancel them together.
     */
    private val disposables = CompositeDisposable()
    private val endPoints: ProductsEndPoints = endPoints

    /**
     * Returns the first kid whose kidId equals the given id, or null when none matches.
     */
    private fun findKidById(kids: List<KidsEntity>, kidId: Int?): KidsEntity? {
        return kids.find { kidId == it.kidId }
    }

    /**
     * Chains two reads. It loads the kid's snippets, then all kids, then finds this kid's dob and
     * turns it into an index with getBabyDayIndex(dob, snippet count). It then posts the days of
     * that snippet, or -1 when that snippet's days is null. For example, with 10 snippets and an
     * index of 3, it posts it[3].days as an Int.
     */
    fun loadKidDays(kidId: Int?): MutableLiveData<Resource<Int>> {
        val daysLiveData = MutableLiveData<Resource<Int>>()
        val trackerDao = db.trackerDao()
        val snippetOfType = kidId?.let { it ->
            Observable.fromCallable { trackerDao.getKidSnippets(it) }
                .observeOnMainFlowable()
        } ?: run {
            // This return is non-local because run is inline, so it leaves loadKidDays with -1
            // already posted and subscribes nothing.
            daysLiveData.postValue(Success(-1))
            return daysLiveData
        }
        disposables.add(snippetOfType
            .subscribe({ list ->
                list?.let {
                    // If the snippet list is null, nothing is posted and observers get no value.
                    if (it.isEmpty().not()) {
                        Observable.fromCallable { db.trackerDao().getAllKids() }
                            .observeOnMainFlowable()
                            .subscribe({ items ->
                                items?.let { list ->
                                    var days = 0
                                    // Without the kid's date of birth, -1 is posted and nothing more
                                    findKidById(
                                        list,
                                        kidId
                                    )?.dob?.let { dob ->
                                        days = TrackerHelper.getBabyDayIndex(
                                            dob,
                                            it.size
                                        )
                                    } ?: run {
                                        daysLiveData.postValue(Success(-1))
                                        // The nearest let label is the items lambda, so this skips
                                        // the final post below.
                                        return@let
                                    }
                                    // days must lie in 0 until it.size because it[days] is not
                                    // clamped here.
                                    daysLiveData.postValue(Success(it[days].days?.toInt() ?: -1))
                                }
                            }, {
                                // Reports a failure from reading all kids.
                                daysLiveData.postValue(Failure(it))
                            })
                            .let { disposables.add(it) }
                    } else {
                        daysLiveData.postValue(Success(-1))
                    }
                }

            }, {
                // Reports a failure from reading the kid's snippets.
                daysLiveData.postValue(Failure(it))
            })
        )
        return daysLiveData
    }


    /**
     * Indexes the pregnancy snippet list with getPregnancyDayIndex(productStage, snippet count)
     * and posts that snippet's days. A null stage posts -1 before anything is subscribed.
     */
    fun loadSnippetDays(productStage: String?): MutableLiveData<Resource<Int>> {

        val daysLiveData = MutableLiveData<Resource<Int>>()
        val trackerDao = db.trackerDao()
        if (productStage == null) {
            daysLiveData.postValue(Success(-1))
            return daysLiveData
        }
        disposables.add(Flowable.fromCallable {
            trackerDao.getAllPregnancySnippets()
        }.observeOnMainObservable()
            .subscribe({ snippet ->
                snippet?.let {
                    if (it.isNotEmpty()) {
                        // An empty stage leaves the subscriber without posting, so the returned
                        // LiveData never receives a value, not even -1.
                        if (productStage.isEmpty())
                            return@subscribe
                        val days = TrackerHelper.getPregnancyDayIndex(
                            productStage, it.size
                        )
                        // As in loadKidDays, the computed index is used unchecked and must fall
                        // within the snippet list.
                        daysLiveData.postValue(Success(it[days].days?.toInt() ?: -1))
                    } else
                        daysLiveData.postValue(Success(-1))
                }
            }, {
                daysLiveData.postValue(Failure(it))
            })
        )
        return daysLiveData
    }

    /**
     * Posts only the response's data. When data is null, nothing is posted and the LiveData stays
     * empty, while errors arrive as Failure.
     */
    fun getProductCategories(
        productStage: String,
        page: Int,
        perPage: Int,
        stageType: String
    ): LiveData<Resource<ProductCategoriesEntity>> {
        val categoriesApi = MutableLiveData<Resource<ProductCategoriesEntity>>()
        disposables.add(endPoints.getProductCategories(productStage, page, perPage, stageType).observeOnMainObservable()
            .subscribe({ categories ->
                run {

                    val entity = categories.data ?: return@subscribe
                    categoriesApi.postValue(Success(entity))
                }

            }, {
                categoriesApi.postValue(Failure(it))
            }))
        return categoriesApi
    }

    /**
     * Looks up the landing content by stage type and id, following the same pattern: the data is
     * posted on success and nothing is posted when data is null.
     */
    fun getProductLanding(whatTypeStage: String?, id: Int?):
            LiveData<Resource<ProductLandingEntity>> {
        val productLanding = MutableLiveData<Resource<ProductLandingEntity>>()
        disposables.add(endPoints.getProductLanding(whatTypeStage, id).observeOnMainObservable()
            .subscribe({ landing ->
                val entity = landing.data ?: return@subscribe
                productLanding.postValue(Success(entity))
            }, {
                productLanding.postValue(Failure(it))
            })
        )
        return productLanding
    }

    /**
     * Same as getProductLanding, but the lookup is keyed by stage key and category key.
     */
    fun getProductLandingByStageKey(
        stageKey: String?,
        categoryKey: String
    ): LiveData<Resource<ProductLandingEntity>> {
        val productLanding = MutableLiveData<Resource<ProductLandingEntity>>()
        disposables.add(endPoints.getProductLandingDataFromStageKey(stageKey, categoryKey).observeOnMainObservable()
            .subscribe({ landing ->
                val entity = landing.data ?: return@subscribe
                productLanding.postValue(Success(entity))
            }, {
                productLanding.postValue(Failure(it))
            })
        )
        return productLanding
    }

    /**
     * Fetches one page of subcategories inside a category. A null data field posts nothing.
     */
    fun getProductSubCategories(
        productStage: String,
        category: String,
        page: Int,
        perPage: Int,
        stageType: String
    ): LiveData<Resource<ProductSubCategoriesEntity>> {
        val subCategories = MutableLiveData<Resource<ProductSubCategoriesEntity>>()
        disposables.add(endPoints.getProductSubCategory(productStage, category, page, perPage, stageType).observeOnMainObservable()
            .subscribe({ categories ->
                val entity = categories.data ?: return@subscribe
                subCategories.postValue(Success(entity))
            }, {
                subCategories.postValue(Failure(it))
            }))
        return subCategories
    }

    /**
     * Fetches the products bought for the given entity id. A null data field posts nothing.
     */
    fun getBoughtProducts(entityId: Int): LiveData<Resource<ProductsBoughtEntity>> {
        val boughtProduct = MutableLiveData<Resource<ProductsBoughtEntity>>()
        disposables.add(endPoints.getProductsBought(entityId).observeOnMainObservable()
            .subscribe({ bought ->
                val entity = bought.data ?: return@subscribe
                boughtProduct.postValue(Success(entity))
            }, {
                boughtProduct.postValue(Failure(it))
            })
        )
        return boughtProduct
    }


    /**
     * Unlike the other network methods, this posts the whole Response, so callers see it even when
     * its data is null.
     */
    fun getRewards(
        type: String,
        masterProductKey: String
    ): LiveData<Resource<Response<ProductsRewardsEntityV2>>> {
        val rewardsProduct = MutableLiveData<Resource<Response<ProductsRewardsEntityV2>>>()
        // The request is sent as a query map, with masterProductKey sent under the entity_id key.
        val map = HashMap<String, String>().apply {
            put("type", type)
            put("entity_id", masterProductKey)
        }
        disposables.add(endPoints.getRewards(map)
            .observeOnMainObservable()
            .subscribe({ bought ->
                rewardsProduct.postValue(Success(bought))
            }, {
                rewardsProduct.postValue(Failure(it))
            })
        )
        return rewardsProduct
    }


    /**
     * Disposes only when at least one subscription exists and the composite is still live. Once it
     * is disposed, RxJava disposes anything added later right away, so later calls on this
     * repository never post results.
     */
    fun dispose() {
        if (disposables.size() > 0)
            if (!disposables.isDisposed)
                disposables.dispose()
    }
}
