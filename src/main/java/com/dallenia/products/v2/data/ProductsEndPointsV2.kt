/*
 * Declares Retrofit calls for a product's details, variations, reviews and purchase. Each call
 * answers an RxJava Flowable of the shared Response wrapper. GET calls carry their arguments as
 * query parameters, and POST calls send a map as form-encoded fields, one field per entry.
 */
package com.dallenia.products.v2.data

import com.dallenia.products.data.dtos.ProductVariationResponse
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.dallenia.products.v2.data.dtos.ProductReviewEntityV2
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2
import com.dallenia.products.v2.data.dtos.ReviewLikeDisLikeEntity
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.RewardUpdate
import io.reactivex.Flowable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** A product's details, product list and reviews (product.ProductRepository). */
interface ProductsEndPointsV2 {
    @GET("product/sub_category/detail")
    fun getProductInfoAndProductList(
        @Query("master_product_key") masterProductKey: String
    ): Flowable<Response<ProductSubCategoryDetailEntityV2>>

    @GET("product/detail")
    fun getProductDetails(@Query("master_product_key") masterProductKey: String): Flowable<Response<ProductDetailsEntityV2>>

    /**
     * Either argument may be null, and Retrofit leaves a null query parameter out of the URL.
     */
    @GET("product/variation")
    fun getProductVariation(
        @Query("sku") sku: String?,
        @Query("variation_id") variationId: String?
    ): Flowable<Response<ProductVariationResponse>>

    /**
     * Reviews are asked for one numbered page at a time, together with the product key and the
     * sort value.
     */
    @GET("product/reviews")
    fun getProductReviews(
        @Query("page") page: Int,
        @Query("master_product_key") masterProductKey: String,
        @Query("sort") sortType: String
    ): Flowable<Response<ProductReviewEntityV2>>

    /**
     * Like and dislike take the same kind of map and answer the same entity.
     */
    @FormUrlEncoded
    @POST("product/review/dislike")
    fun productReviewDislike(@FieldMap params: HashMap<String, String>): Flowable<Response<ReviewLikeDisLikeEntity>>

    @FormUrlEncoded
    @POST("product/review/like")
    fun productReviewLike(@FieldMap params: HashMap<String, String>): Flowable<Response<ReviewLikeDisLikeEntity>>

    @FormUrlEncoded
    @POST("product/review/add")
    fun addProductReview(@FieldMap params: HashMap<String, String>): Flowable<Response<RewardUpdate>>

    /**
     * The field values are typed Any, so each one is sent as its string form.
     */
    @FormUrlEncoded
    @POST("product/bought")
    fun buyProduct(@FieldMap params: HashMap<String, Any>): Flowable<Response<Any>>
}
