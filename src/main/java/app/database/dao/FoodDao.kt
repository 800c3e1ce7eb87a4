package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.engine.database.food.model.FoodCategoryEntity
import app.engine.database.food.model.FoodEntity

/** The food categories and foods last fetched, kept for when the server can't be reached. */
@Dao
interface FoodDao {

    @Query("DELETE FROM foods")
    suspend fun deleteAll()

    @Query("DELETE FROM foods WHERE category_id = :categoryId")
    suspend fun deleteByCategory(categoryId: Int)

    /** A food fetched again replaces its old row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFood(food: FoodEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategory(category: FoodCategoryEntity)

    @Query("SELECT * FROM food_categories ORDER BY _id")
    suspend fun getCategories(): List<FoodCategoryEntity>

    @Query("SELECT * FROM foods WHERE category_id = :categoryId ORDER BY _id")
    suspend fun getFoodsByCategory(categoryId: Int): List<FoodEntity>
}
