/*
 * Wraps FoodDao for the food cache: each suspend method forwards one call unchanged, so callers
 * must be in a coroutine, and FoodRepository decides when rows are cleared and inserted.
 */
package app.food.repository

import app.database.dao.FoodDao
import app.engine.database.food.model.FoodCategoryEntity
import app.engine.database.food.model.FoodEntity

class FoodLocalRepository(private val foodDao: FoodDao) {

    /**
     * FoodRepository calls this when the first page of categories arrives.
     */
    suspend fun deleteAllFoods() {
        foodDao.deleteAll()
    }

    suspend fun deleteFoodsByCategory(categoryId: Int) {
        foodDao.deleteByCategory(categoryId)
    }

    suspend fun insertFood(foodItem: FoodEntity) {
        foodDao.insertFood(foodItem)
    }

    suspend fun getCategories(): List<FoodCategoryEntity> {
        return foodDao.getCategories()
    }

    suspend fun getFoodsByCategory(categoryId: Int): List<FoodEntity> {
        return foodDao.getFoodsByCategory(categoryId)
    }

    suspend fun insertCategory(categoryEntity: FoodCategoryEntity) {
        foodDao.insertCategory(categoryEntity)
    }
}
