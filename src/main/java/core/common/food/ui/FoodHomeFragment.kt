/*
 * The first food page shows an intro row above the first DEFAULT_LIMIT categories. An
 * all-categories view asks the FoodNavigator activity to show the full list.
 */
package core.common.food.ui

import android.os.Bundle
import android.view.View
import app.food.DefaultValues
import app.food.FoodAnalytics
import app.food.row.FoodIntroModel
import base.BaseRowItem
import com.velvovan.app.R
import core.common.food.FoodNavigator

/** The food screen's first page: the intro, the first categories and a way to all of them. */
class FoodHomeFragment : FoodListFragment() {
    companion object {
        fun newInstance() = FoodHomeFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FoodAnalytics.trackCategoryListScreen(javaClass.simpleName)
        view.findViewById<View>(R.id.all_categories).apply {
            visibility = View.VISIBLE
            // Does nothing when the host activity is not a FoodNavigator.
            setOnClickListener { (activity as? FoodNavigator)?.showFoodCategories() }
        }
    }

    /**
     * The intro row comes first, so the page holds at most DEFAULT_LIMIT + 1 rows.
     */
    override suspend fun load(): List<BaseRowItem> =
        listOf(FoodIntroModel(getString(R.string.food_intro))) + categoryRows().take(DefaultValues.DEFAULT_LIMIT)
}
