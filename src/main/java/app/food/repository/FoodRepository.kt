/*
 * Fetches food categories and items from the network and mirrors successful pages into the local
 * cache, returning the raw Resource together with the entities it mapped. Only a Success result
 * touches the cache: a first page clears old foods before new rows are inserted, and later pages
 * only add. Cached data is read back through getCategories and getFoodsByCategory without any
 * network call.
 */
package app.food.repository

import app.engine.database.food.model.FoodCategoryEntity
import app.engine.database.food.model.FoodEntity
import resource.Resource
import resource.Success
import com.dallenia.food.data.models.FoodCategoriesRequest
import com.dallenia.food.data.models.FoodCategoriesResponse
import com.dallenia.food.data.models.FoodItemsResponse
import com.dallenia.utils.network.Response
import food.FoodMapper

class FoodRepository(
    private val foodNetworkRepository: FoodNetworkRepository,
    private val foodLocalRepository: FoodLocalRepository
){

    suspend fun fetchFoodCategories(
        foodCategoriesRequest: FoodCategoriesRequest
    ): Pair<Resource<Response<FoodCategoriesResponse?>>, java.util.ArrayList<FoodCategoryEntity>> {

        val responseModel = foodNetworkRepository.fetchFoodCategories(foodCategoriesRequest)

        val categoryEntityList = arrayListOf<FoodCategoryEntity>()
        // On Error or Failure the cache is left as it is, and the list comes back empty beside the
        // original resource.
        if (responseModel is Success) {
            val data = responseModel.data
            // Page 1 wipes cached foods of every category, while later pages only insert.
            if (foodCategoriesRequest.page == 1) {
                foodLocalRepository.deleteAllFoods()
            }

            val response = data.data
            if (response != null) {
                // A null data or null categories list leaves the returned list empty, with no
                // insert.
                response.categories?.forEach { foodCategories ->
                    val categoryEntity = FoodMapper.toCategoryEntity(foodCategories)
                    categoryEntityList.add(categoryEntity)
                    foodLocalRepository.insertCategory(categoryEntity)
                }
            }
        }

        return Pair(responseModel, categoryEntityList)
    }

    suspend fun fetchFoodItems(
        params: HashMap<String, String>
    ):Pair<Resource<Response<FoodItemsResponse?>>, java.util.ArrayList<FoodEntity>> {

        val responseModel = foodNetworkRepository.fetchFoodCategoryItems(params)
        val foodEntityList = arrayListOf<FoodEntity>()
        if (responseModel is Success) {
            val data = responseModel.data
            // Page and category arrive as strings, so only the exact text 1 triggers the clear,
            // and a non-numeric categoryId would make toInt throw.
            val pageNumber = params["page"]
            val categoryId = params["categoryId"]

            // On the first page, clear the cached foods of this category
            if (pageNumber == "1") {
                categoryId?.toInt()?.let { foodLocalRepository.deleteFoodsByCategory(it) }
            }

            val response = data.data
            if (response != null) {
                response.foodList?.forEach { foodData ->
                    val foodEntity = FoodMapper.toFoodEntity(foodData)
                    foodEntityList.add(foodEntity)
                    foodLocalRepository.insertFood(foodEntity) // Cache update
                }
            }
        }

        return Pair(responseModel, foodEntityList)
    }

    suspend fun getCategories(): List<FoodCategoryEntity> {
        return foodLocalRepository.getCategories()
    }

    suspend fun getFoodsByCategory(categoryId: Int): List<FoodEntity> {
        return foodLocalRepository.getFoodsByCategory(categoryId)
    }
}
