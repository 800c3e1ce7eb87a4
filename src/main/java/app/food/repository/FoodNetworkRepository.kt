/*
 * Calls the food endpoint and turns each Retrofit response into one of three Resource outcomes, so
 * callers can tell transport errors from server-reported failures. Both methods follow the same
 * rule and pass the request through as given.
 */
package app.food.repository

import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import com.dallenia.food.data.models.FoodCategoriesRequest
import com.dallenia.food.data.models.FoodCategoriesResponse
import com.dallenia.food.data.models.FoodItemsResponse
import com.dallenia.food.endpoint.FoodAndNutritionEndPoint
import com.dallenia.utils.network.Response

/**
 * Network Repository : responsible for making API calls related to [FoodCategoriesResponse]
 */
class FoodNetworkRepository(private val foodEndPoint: FoodAndNutritionEndPoint) {

    suspend fun fetchFoodCategories(
        foodCategoriesRequest: FoodCategoriesRequest
    ): Resource<Response<FoodCategoriesResponse?>> {

        val result = foodEndPoint.fetchFoodCategories(foodCategoriesRequest)
        // A 2xx status with a body whose isSuccess() is true gives Success; a 2xx with a false or
        // missing body gives Error, so a 200 with a null body yields Error(null).
        return if (result.isSuccessful) {
            val responseModel = result.body()
            if (responseModel?.isSuccess() == true) {
                Success(responseModel as Response<FoodCategoriesResponse?>)
            } else {
                Error(responseModel as Response<FoodCategoriesResponse?>?)
            }
        } else {
            // Any non-2xx status, such as 404, becomes Failure; errorBody() may be null, which
            // makes the message the text null.
            Failure(Throwable(result.errorBody().toString()))
        }
    }

    suspend fun fetchFoodCategoryItems(
        params: HashMap<String, String>
    ): Resource<Response<FoodItemsResponse?>> {

        val result = foodEndPoint.fetchFoodCategoryItems(params)
        return if (result.isSuccessful) {
            val responseModel = result.body()
            if (responseModel?.isSuccess() == true) {
                Success(responseModel as Response<FoodItemsResponse?>)
            } else {
                Error(responseModel as Response<FoodItemsResponse?>?)
            }
        } else {
            Failure(Throwable(result.errorBody().toString()))
        }
    }
}
