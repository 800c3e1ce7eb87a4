/*
 * Callback for a tapped food category, passing the entity and optional view.
 */
package app.food.listeners

import android.view.View
import app.engine.database.food.model.FoodCategoryEntity

interface FoodCategoryClickListener {
    fun onCategoryClick(category: FoodCategoryEntity, view: View?)
}
