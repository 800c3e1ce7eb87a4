package core.common.food

import android.widget.ImageView
import app.engine.database.food.model.FoodEntity

/** What the food pages ask their screen to open. */
interface FoodNavigator {
    fun openFoodDetails(foodEntity: FoodEntity?, foodCategoryName: String?, imageView: ImageView?)

    fun showFoodCategories()
}
