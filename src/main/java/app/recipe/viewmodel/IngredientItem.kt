/*
 * Row model for one ingredient. It uses a bullet layout when the ingredient has no image, and an
 * image layout otherwise. It carries the Glide `RequestManager` that `RecipeFilterItem.loadImage`
 * uses.
 */
package app.recipe.viewmodel

import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.recipe.data.Ingredient
import com.velvovan.app.R.layout as Layouts

class IngredientItem(
    val ingredient: Ingredient,
    val requestManager: RequestManager
) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return if (ingredient.image.isNullOrEmpty()) Layouts.row_ingredients_bullet else Layouts.row_ingridients
    }
}
