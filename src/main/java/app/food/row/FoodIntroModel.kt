/*
 * A list row that holds one fixed intro string for the intro layout.
 */
package app.food.row

import base.BaseRowItem
import app.food.R

class FoodIntroModel(private val intro: String) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return R.layout.row_food_intro
    }

    fun getIntro(): String {
        return intro
    }
}
