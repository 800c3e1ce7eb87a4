/*
 * Declares the food-and-nutrition HTTP calls as a Retrofit interface, and each call returns an
 * RxJava Observable that emits the parsed body wrapped in Response. The category, category-item
 * and search requests are form-encoded POSTs, and each map entry becomes one form field. Related
 * foods and item details are GETs that carry one id as a query parameter.
 */
package com.dallenia.food.data.repositories

import com.dallenia.food.data.models.FoodCategoriesResponse
import com.dallenia.food.data.models.FoodItemsResponse
import com.dallenia.food.data.models.RecommendedRecipeResponse
import com.dallenia.utils.network.Response

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FoodAndNutritionEndPoint {

    @FormUrlEncoded
    @POST("foodCategories")
    fun fetchFoodCategories(@FieldMap param: HashMap<String, String>): Observable<Response<FoodCategoriesResponse>>

    @FormUrlEncoded
    @POST("foodCategories/items")
    fun fetchFoodCategoryItems(@FieldMap param: HashMap<String, String>): Observable<Response<FoodItemsResponse>>

    @FormUrlEncoded
    @POST("foodItem/search")
    fun fetchFoodSearchItems(@FieldMap param: HashMap<String, String>): Observable<Response<FoodItemsResponse>>

    /**
     * The single string goes out as the foodId query value, for example
     * foodItem/related?foodId=42.
     */
    @GET("foodItem/related")
    fun fetchRelatedFoods(@Query("foodId")  param: String): Observable<Response<RecommendedRecipeResponse>>

    @GET("foodCategories/item/detail")
    fun fetchFoodDetails(@Query("itemId")  param: String): Observable<Response<FoodItemsResponse>>

}
