/*
 * Row model for the search entry row. Its click handler starts `RecipeSearchActivity` through that
 * activity's `newIntent` factory, using the clicked view's context.
 */
package app.recipe.viewmodel

import android.view.View
import base.BaseRowItem
import com.dallenia.recipe.ui.RecipeSearchActivity
import com.velvovan.app.R.layout as Layouts

class RecipeSearchItem : BaseRowItem(){

    override fun getLayoutId(): Int = Layouts.row_recipe_search

    fun onOpenSearchClick(view: View) {
        view.context.startActivity(RecipeSearchActivity.newIntent(view.context))
    }
}
