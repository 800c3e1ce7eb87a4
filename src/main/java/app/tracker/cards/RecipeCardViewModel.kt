/*
 * Shows a horizontal carousel of recipes in a tracker card. The binding adapter creates and fills
 * the list controller once per view model, guarded by the loaded flag. On each bind it attaches
 * that controller to whichever recycler view is binding, unless that view already shows it. Each
 * recipe is mapped to a landing model and wrapped in a large-card model when it is the only
 * recipe, or otherwise in a list-card model that is told whether it is the last one.
 */
package app.tracker.cards

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PagedModelController
import app.recipe.RecipeEntityMapper
import app.recipe.viewmodel.RecipeTypeTwoBigViewModel
import app.recipe.viewmodel.RecipeTypeTwoBigViewModel2
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.dallenia.recipe.data.Recipes
import com.dallenia.recycler.view.customviews.CustomRecyclerview

class RecipeCardViewModel(
        var recipes: ArrayList<Recipes>?
) : BaseRowItem() {
    override fun getLayoutId(): Int = LayoutIds.row_tracker_card_recipe
    /**
     * Created on the first bind and kept afterwards, so the filled list survives rebinding to
     * recycled views.
     */
    private var adapter: PagedModelController? = null
    private var loaded = false

    companion object RecipeCardBindingAdapters {
        @BindingAdapter("bind:recipes")
        @JvmStatic
        fun bindRecipes(recyclerView: CustomRecyclerview, trackerCardRecipeViewModel: RecipeCardViewModel) {
            // Only the first bind fills the list. A bind attaches that list to a recycler view
            // that shows another list, dropping the spacing the earlier attach added.
            if (!trackerCardRecipeViewModel.loaded) {
                trackerCardRecipeViewModel.adapter = PagedModelController(View.OnClickListener {
                    onClick(it)
                })
            }
            // This is a reference comparison: a recycler view that already shows this controller
            // is left as it is, so its decorations and layout manager are not reset.
            if (recyclerView.listApi !== trackerCardRecipeViewModel.adapter) {
                recyclerView.removeItemDecoration(recyclerView.mVerticalSpaceItemDecoration)
                recyclerView.bindListApi(trackerCardRecipeViewModel.adapter)
                recyclerView.applyItemSpacing()
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            }
            if (!trackerCardRecipeViewModel.loaded) {
                trackerCardRecipeViewModel.loaded = true
                // A single recipe gets the large card, several get the list card with a last-item flag
                val autoAppend = object : Function1<Recipes, Unit> {
                    override fun invoke(recipe: Recipes) {
                        if (trackerCardRecipeViewModel.recipes != null && trackerCardRecipeViewModel.recipes?.size == 1) {
                            trackerCardRecipeViewModel.adapter?.appendModel(RecipeTypeTwoBigViewModel(RecipeEntityMapper.recipeToLanding(recipe)))
                        } else {
                            // The flag is true for the last element. With three recipes, index 2
                            // equals size 3 minus 1; indexOf returns the first equal recipe's
                            // index.
                            trackerCardRecipeViewModel.adapter?.appendModel(RecipeTypeTwoBigViewModel2(RecipeEntityMapper.recipeToLanding(recipe), (trackerCardRecipeViewModel.recipes?.indexOf(recipe) ?: 0) == trackerCardRecipeViewModel.recipes!!.size - 1))
                        }
                    }
                }
                // A null or empty list appends nothing, but loaded is already true, so later binds
                // do not try to fill the list again.
                trackerCardRecipeViewModel.recipes?.let {
                    if(it.isNotEmpty())
                        it.forEach(autoAppend)
                }

            }

        }

        private fun onClick(view: View?) {

        }
    }

}
