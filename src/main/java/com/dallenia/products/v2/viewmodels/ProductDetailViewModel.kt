/*
 * Sends product, variation and review vote requests through the repository's endpoints and turns
 * each reply into an ApiResult. Details and variations land in two long-lived LiveData fields
 * wrapped in ConsumableValue, while each vote returns a LiveData of its own. Every request passes
 * through call(), whose subscription is held in the repository's disposables until onCleared
 * clears them.
 */
package com.dallenia.products.v2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import animation.observeOnMainObservable
import app.common2.ConsumableValue
import com.dallenia.products.data.dtos.ProductVariationResponse
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.dallenia.products.v2.data.dtos.ReviewLikeDisLikeEntity
import com.dallenia.utils.network.Response
import io.reactivex.Flowable
import product.ProductRepository
import result.ApiError
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess

/**
 * A product's details and the details of a chosen variation, each result handed out once; and the
 * likes and dislikes of its reviews.
 */
class ProductDetailViewModel(private val repository: ProductRepository) : ViewModel() {

    /**
     * Overwritten by each fetch, so an observer sees only the latest details result.
     */
    private val details = MutableLiveData<ConsumableValue<ApiResult<Response<ProductDetailsEntityV2>>>>()
    private val variations = MutableLiveData<ConsumableValue<ApiResult<Response<ProductVariationResponse>>>>()

    fun getProductDetailsResponse(): LiveData<ConsumableValue<ApiResult<Response<ProductDetailsEntityV2>>>> = details

    fun getProductVariationsResponse(): LiveData<ConsumableValue<ApiResult<Response<ProductVariationResponse>>>> = variations

    fun fetchProductDetails(masterProductKey: String) =
        call(repository.endPoints.getProductDetails(masterProductKey)) { details.value = ConsumableValue(it) }

    fun fetchProductVariations(sku: String?, variationId: String?) =
        call(repository.endPoints.getProductVariation(sku, variationId)) { variations.value = ConsumableValue(it) }

    fun likeReview(params: HashMap<String, String>): LiveData<ApiResult<ReviewLikeDisLikeEntity?>> = vote(repository.endPoints.productReviewLike(params))

    fun dislikeReview(params: HashMap<String, String>): LiveData<ApiResult<ReviewLikeDisLikeEntity?>> = vote(repository.endPoints.productReviewDislike(params))

    private fun vote(request: Flowable<Response<ReviewLikeDisLikeEntity>>): LiveData<ApiResult<ReviewLikeDisLikeEntity?>> {
        // A fresh LiveData per vote keeps two quick votes from overwriting each other's result;
        // the caller observes the one it got back.
        val result = MutableLiveData<ApiResult<ReviewLikeDisLikeEntity?>>()
        // Unwraps the Response: ApiSuccess(response) becomes ApiSuccess(response.data),
        // ApiError(response) becomes ApiError(response.data), and an ApiFailure passes through
        // unchanged.
        call(request) { result.value = if (it is ApiSuccess) ApiSuccess(it.data.data) else it as? ApiFailure ?: ApiError((it as? ApiError)?.data?.data) }
        return result
    }

    /** A reply the server marks as failed is an ApiError carrying it; a failed call an ApiFailure. */
    private fun <T> call(request: Flowable<Response<T>>, deliver: (ApiResult<Response<T>>) -> Unit) {
        repository.disposables.add(request.observeOnMainObservable().subscribe({
            // A reply whose isSuccess() is false is still delivered, as ApiError; only an error
            // from the stream itself becomes ApiFailure. Delivery sets LiveData.value, which must
            // run on the main thread.
            deliver(if (it.isSuccess()) ApiSuccess(it) else ApiError(it))
        }, { deliver(ApiFailure(it)) }))
    }

    override fun onCleared() = repository.clearDisposables()
}
