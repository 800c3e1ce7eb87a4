/*
 * Exposes ProductRepository calls to the UI as LiveData of Resource and passes every argument
 * through unchanged. The ViewModel keeps no state of its own. Work happens in the repository,
 * whose disposables are cleared when the ViewModel is cleared.
 */
package product

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import resource.Resource
import com.dallenia.products.v2.data.dtos.ProductReviewEntityV2
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2
import com.dallenia.products.v2.data.dtos.ReviewLikeDisLikeEntity
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.RewardUpdate

class ProductReviewViewModel(private val repo: ProductRepository) : ViewModel() {

    override fun onCleared() {
        // Repository disposables are released before the superclass teardown runs.
        repo.clearDisposables()
        super.onCleared()
    }

    fun getProductDetail(masterProductKey: String): LiveData<Resource<ProductSubCategoryDetailEntityV2>> {
        return repo.loadProductInfo(masterProductKey)
    }

    fun getProductReviews(
        page: Int,
        masterProductKey: String,
        reviewSortType: String
    ): LiveData<Resource<ProductReviewEntityV2>> {
        return repo.loadReviews(page, masterProductKey, reviewSortType)
    }

    fun addReview(params: java.util.HashMap<String, String>): LiveData<Resource<Response<RewardUpdate>>> {
        return repo.addReview(params)
    }

    /**
     * The return type is inferred from repo.buyProduct, and all six arguments are forwarded in the
     * same order.
     */
    fun getProductStage(
        masterProductKey: String,
        productStage: String,
        category: String,
        subCategory: String,
        productId: String,
        quantityBased: Boolean
    ) = repo.buyProduct(
        masterProductKey, productStage,
        category, subCategory, productId, quantityBased
    )

    /**
     * The result comes from repo.dislikeReview with the caller's params map.
     */
    fun getReviewLikeStatus(params: java.util.HashMap<String, String>): LiveData<Resource<ReviewLikeDisLikeEntity>> {
        return repo.dislikeReview(params)
    }

    /**
     * The result comes from repo.likeReview with the caller's params map.
     */
    fun voteReview(params: java.util.HashMap<String, String>): LiveData<Resource<ReviewLikeDisLikeEntity>> {
        return repo.likeReview(params)
    }

}
