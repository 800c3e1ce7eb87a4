/*
 * Declares the Retrofit calls for food data. Categories are asked for with a JSON body, a
 * category's items with form fields, and one food's details with a query parameter. Each call
 * suspends and returns Retrofit's Response around the app's Response envelope, so callers can
 * check the HTTP status before reading the body.
 */
package com.dallenia.food.endpoint

import com.dallenia.food.data.models.FoodCategoriesRequest
import com.dallenia.food.data.models.FoodCategoriesResponse
import com.dallenia.food.data.models.FoodItemsResponse
import com.dallenia.utils.network.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The food and nutrition calls that FoodNetworkRepository makes, and a food's details by id. */
interface FoodAndNutritionEndPoint {

    @POST("foodCategories")
    suspend fun fetchFoodCategories(@Body request: FoodCategoriesRequest): retrofit2.Response<Response<FoodCategoriesResponse>>

    /**
     * FormUrlEncoded is required for FieldMap; each map entry is sent as one form field.
     */
    @FormUrlEncoded
    @POST("foodCategories/items")
    suspend fun fetchFoodCategoryItems(@FieldMap params: HashMap<String, String>): retrofit2.Response<Response<FoodItemsResponse>>

    /**
     * The id is sent as ?itemId=…; the reply reuses FoodItemsResponse, with the food in foodList.
     */
    @GET("foodCategories/item/detail")
    suspend fun fetchFoodDetails(@Query("itemId") itemId: String): retrofit2.Response<Response<FoodItemsResponse>>
}
