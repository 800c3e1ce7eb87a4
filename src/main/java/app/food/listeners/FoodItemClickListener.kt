/*
 * Callback for a tapped food item; the food, parent category and image view may all be null.
 */
package app.food.listeners

import android.widget.ImageView
import app.engine.database.food.model.FoodEntity

interface FoodItemClickListener {
    fun onFoodClick(food: FoodEntity?, parentCategory: String?, imageView: ImageView?)
}
