package core.common.food.ui

import app.engine.database.food.model.FoodCategoryEntity

/** Opens the foods of a category the parent picked. */
interface FoodCategoryListener {
    fun openFoodCategory(foodCategory: FoodCategoryEntity)
}
