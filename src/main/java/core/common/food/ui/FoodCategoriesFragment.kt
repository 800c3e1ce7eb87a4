/*
 * Lists every category row that categoryRows gives, from the server or, failing that, the kept
 * copy.
 */
package core.common.food.ui

import base.BaseRowItem

/** Every food category. */
class FoodCategoriesFragment : FoodListFragment() {
    companion object {
        fun newInstance() = FoodCategoriesFragment()
    }

    override suspend fun load(): List<BaseRowItem> = categoryRows()
}
