/*
 * Exposes product endpoint calls as LiveData so callers can observe product details, review pages,
 * review likes and dislikes, new reviews and purchases. Each method builds a fresh
 * MutableLiveData, subscribes to the endpoint's observable through observeOnMainObservable, and
 * returns the holder right away, before any result arrives. Results reach observers later, wrapped
 * as Success, Error or Failure. Every subscription goes into one shared CompositeDisposable, which
 * clearDisposables ends.
 */
package product

import animation.observeOnMainObservable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallenia.products.v2.data.ProductsEndPointsV2
import com.dallenia.products.v2.data.dtos.ProductReviewEntityV2
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2
import com.dallenia.products.v2.data.dtos.ReviewLikeDisLikeEntity
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.RewardUpdate
import io.reactivex.disposables.CompositeDisposable
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

class ProductRepository(val endPoints: ProductsEndPointsV2) {

    /**
     * Holds every request made by this repository. Once it is disposed, RxJava disposes anything
     * added to it at once, so later calls never post a value.
     */
    val disposables = CompositeDisposable()

    fun clearDisposables() {
        // Disposal happens only when at least one subscription is held and the container is still
        // open. Disposal is final, so the repository cannot be reused afterwards.
        if (disposables.size() > 0 && !disposables.isDisposed) {
            disposables.dispose()
        }
    }

    fun loadProductInfo(masterProductKey: String): LiveData<Resource<ProductSubCategoryDetailEntityV2>> {
        val liveData = MutableLiveData<Resource<ProductSubCategoryDetailEntityV2>>()
        disposables.add(endPoints.getProductInfoAndProductList(masterProductKey).observeOnMainObservable().subscribe({
            val entity = it.getData()
            // When getData returns null, nothing is posted at all, so observers get neither
            // Success nor Failure for that response.
            if (entity != null) {
                liveData.postValue(Success(entity))
            }
        }) {
            liveData.postValue(Failure(it))
        })
        return liveData
    }

    fun loadReviews(lastProductReviewID: Int, masterProductKey: String, reviewSortType: String): LiveData<Resource<ProductReviewEntityV2>> {

        val liveData = MutableLiveData<Resource<ProductReviewEntityV2>>()
        disposables.add(endPoints.getProductReviews(lastProductReviewID, masterProductKey, reviewSortType).observeOnMainObservable().subscribe({
            val entity = it.getData()
            if (entity != null) {
                liveData.postValue(Success(entity))
            }
        }) {
            liveData.postValue(Failure(it))
        })
        return liveData
    }

    fun dislikeReview(params: HashMap<String, String>): LiveData<Resource<ReviewLikeDisLikeEntity>> {
        val liveData = MutableLiveData<Resource<ReviewLikeDisLikeEntity>>()
        disposables.add(endPoints.productReviewDislike(params).observeOnMainObservable().subscribe({
            val entity = it.getData()
            if (entity != null) {
                liveData.postValue(Success(entity))
            }
        }) {
            liveData.postValue(Failure(it))
        })
        return liveData
    }

    fun likeReview(params: HashMap<String, String>): LiveData<Resource<ReviewLikeDisLikeEntity>> {
        val liveData = MutableLiveData<Resource<ReviewLikeDisLikeEntity>>()
        disposables.add(endPoints.productReviewLike(params).observeOnMainObservable().subscribe({
            val entity = it.getData()
            if (entity != null) {
                liveData.postValue(Success(entity))
            }
        }) {
            liveData.postValue(Failure(it))
        })
        return liveData
    }

    fun addReview(params: HashMap<String, String>): LiveData<Resource<Response<RewardUpdate>>> {
        val liveData = MutableLiveData<Resource<Response<RewardUpdate>>>()
        disposables.add(endPoints.addProductReview(params).observeOnMainObservable().subscribe({
            // This method posts the whole Response rather than its data. A response that is not
            // successful arrives as Error carrying that response, while a thrown error arrives as
            // Failure.
            if (it.isSuccess()) {
                liveData.postValue(Success<Response<RewardUpdate>>(it))
            } else {
                liveData.postValue(Error(it))
            }
        }, { liveData.postValue(Failure(it)) }))
        return liveData
    }

    fun buyProduct(
            masterProductKey: String,
            productStage: String,
            category: String,
            subCategory: String,
            productId: String,
            status: Boolean): LiveData<Resource<Any>> {
        val liveData = MutableLiveData<Resource<Any>>()

        // The map is typed Any because status stays a Boolean while the other values are Strings.
        val params = HashMap<String, Any>()
        params["product_stage"] = productStage
        params["category"] = category
        params["sub_category"] = subCategory
        params["product_id"] = productId
        params["status"] = status
        params["master_product_key"] = masterProductKey

        disposables.add(endPoints.buyProduct(params).observeOnMainObservable().subscribe({
            // Inside let, it is the unwrapped data, not the response, so Success wraps only the
            // data, and a null data value posts nothing.
            it.getData()?.let {
                liveData.postValue(Success(it))
            }
        }) {
            liveData.postValue(Failure(it))
        })
        return liveData
    }
}
