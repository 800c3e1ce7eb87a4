/*
 * Declares the Retrofit service for product data: each method maps to one HTTP call under a
 * relative path, and Retrofit turns the annotated parameters into query strings or form fields.
 * Every call returns an RxJava Flowable that emits the server reply wrapped in Response and parsed
 * into the matching DTO. Two methods share the product/landing path and differ only in which query
 * keys they send.
 */
package com.dallenia.products.data

import com.dallenia.products.data.dtos.ProductCategoriesEntity
import com.dallenia.products.data.dtos.ProductLandingEntity
import com.dallenia.products.data.dtos.ProductSubCategoriesEntity
import com.dallenia.products.data.dtos.ProductsBoughtEntity
import com.dallenia.products.v2.data.dtos.ProductsRewardsEntityV2
import com.dallenia.utils.network.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Flowable
import java.util.HashMap

/**
 * In the landing methods, Retrofit drops a nullable query parameter from the URL when it is null,
 * so the server sees the key missing rather than empty.
 */
interface ProductsEndPoints {
    /**
     * @param stageType stage type key
     * @param stage stage
     */
    @GET("product/landing")
    fun getProductLanding(
        @Query("stage_type") stageType: String?,
        @Query("stage") stage: Int?
    ): Flowable<Response<ProductLandingEntity>>

    /**
     * @param productStage product stage key
     * @param category category key
     */
    @GET("product/landing")
    fun getProductLandingDataFromStageKey(
        @Query("product_stage") productStage: String?,
        @Query("category") productCategoryKey: String
    ): Flowable<Response<ProductLandingEntity>>

    /**
     * Paged category list; all four parameters are non-null, so every request carries every key.
     */
    @GET("product/category")
    fun getProductCategories(
        @Query("product_stage") productStage: String,
        @Query("page") page: Int,
        @Query("stage") stage: Int,
        @Query("stage_type") stageType: String
    ): Flowable<Response<ProductCategoriesEntity>>

    /**
     * Same paging and stage keys as getProductCategories, plus the category key.
     */
    @GET("product/sub_category")
    fun getProductSubCategory(
        @Query("product_stage") productStage: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("stage") stage: Int,
        @Query("stage_type") stageType: String
    ): Flowable<Response<ProductSubCategoriesEntity>>

    @GET("product/bought")
    fun getProductsBought(
      @Query("page") page: Int
    ): Flowable<Response<ProductsBoughtEntity>>

    /**
     * Form-encoded POST: each map entry is sent as one field, so callers build the whole body in
     * the HashMap.
     */
    @FormUrlEncoded
    @POST("reward/point/add")
    fun getRewards(@FieldMap fields: HashMap<String, String>): Flowable<Response<ProductsRewardsEntityV2>>
}
