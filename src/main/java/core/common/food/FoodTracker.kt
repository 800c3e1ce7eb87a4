/*
 * Forwards each food-screen event to FoodAnalytics; opening the categories is logged under the
 * name "FoodCategoriesFragment".
 */
package core.common.food

import app.food.FoodAnalytics

/** The food screen's analytics events. */
object FoodTracker {
    fun trackFoodItemClicked(foodId: Int) = FoodAnalytics.logFoodClick(foodId)

    fun trackCategoriesOpened() = FoodAnalytics.trackCategoryListScreen("FoodCategoriesFragment")

    fun trackCategoryClicked(categoryId: Int) = FoodAnalytics.logCategoryClick(categoryId)
}
