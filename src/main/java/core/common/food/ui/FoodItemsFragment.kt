/*
 * Lists the foods of one category. The category id and name travel as string arguments. load
 * fetches page 1 of that category from the server and falls back to the kept foods. Each food is
 * wrapped in a row whose clicks come back to onFoodClick, which hands them to the FoodNavigator
 * activity.
 */
package core.common.food.ui

import android.widget.ImageView
import androidx.core.os.bundleOf
import app.engine.database.food.model.FoodCategoryEntity
import app.engine.database.food.model.FoodEntity
import app.food.FoodAnalytics
import app.food.listeners.FoodItemClickListener
import app.food.row.FoodItemModel
import base.BaseRowItem
import core.common.food.FoodNavigator

/** The foods of one category. */
class FoodItemsFragment : FoodListFragment(), FoodItemClickListener {
    companion object {
        private const val CATEGORY_ID = "categoryId"
        private const val CATEGORY_NAME = "categoryName"

        fun newInstance(category: FoodCategoryEntity) = FoodItemsFragment().apply {
            // The id is stored as a string; a category with a null id makes load return no rows.
            arguments = bundleOf(CATEGORY_ID to category.id?.toString(), CATEGORY_NAME to category.name)
        }

        /** The foods of the category whose id a link gave. */
        fun newInstanceForItem(categoryId: String?) = FoodItemsFragment().apply {
            // No name is stored here, so each row falls back to the food's own categoryName.
            arguments = bundleOf(CATEGORY_ID to categoryId)
        }
    }

    override suspend fun load(): List<BaseRowItem> {
        val categoryId = arguments?.getString(CATEGORY_ID) ?: return emptyList()
        FoodAnalytics.trackItemListScreen(javaClass.simpleName)
        // The cached lookup parses the id with toInt, which throws NumberFormatException for a
        // non-numeric id.
        return orCached({ repository.fetchFoodItems(hashMapOf("categoryId" to categoryId, "page" to "1")) },
            { repository.getFoodsByCategory(categoryId.toInt()) })
            .map { FoodItemModel(it, arguments?.getString(CATEGORY_NAME) ?: it.categoryName, this) }
    }

    override fun onFoodClick(food: FoodEntity?, parentCategory: String?, imageView: ImageView?) {
        (activity as? FoodNavigator)?.openFoodDetails(food, parentCategory, imageView)
    }
}
