/*
 * Builds a horizontal recipe carousel. Each bind creates a fresh PagedModelController, resets the
 * item decorations and then appends one RecipeTypeTwoOfTheDayViewModel per recipe, each mapped
 * through RecipeEntityMapper.recipeToLanding. A single recipe is built with a different
 * constructor argument than a list of several, where each card gets the small card width
 * dimension.
 */
package app.tracker.cards

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import animation.clearItemDecorations
import app.adapter.PagedModelController
import app.log.Logger
import app.prefs.SpacingItemDecoration
import app.recipe.RecipeEntityMapper
import app.recipe.viewmodel.RecipeTypeTwoOfTheDayViewModel
import app.resources2.R
import base.BaseRowItem
import com.dallenia.recipe.data.Recipes
import com.dallenia.recycler.view.customviews.CustomRecyclerview

class TrackerRecipeCardModel(var fragment: Fragment?, var recipes: ArrayList<Recipes>?) :
    BaseRowItem() {
    private var listApi: PagedModelController? = null
    /**
     * Zero means the padding has not been read yet; the first bind caches the card_padding
     * dimension here in whole pixels, truncated by toInt.
     */
    private var cardPadding = 0
    override fun getLayoutId(): Int {
        return R.layout.row_tracker_card_recipe_v2
    }

    companion object {
        @JvmStatic
        fun bindRecipeCards(recyclerView: CustomRecyclerview, model: TrackerRecipeCardModel) {
            Logger.log("TrackerCardRecipeVM", "setData " + recyclerView.hashCode())
            val onClickListener = View.OnClickListener { }
            model.listApi = PagedModelController(onClickListener)
            recyclerView.bindListApi(model.listApi)
            val context = recyclerView.context
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Decorations are cleared first so that rebinding a recycled view does not stack
            // another spacing and vertical decoration on every bind.
            recyclerView.clearItemDecorations()
            if (model.cardPadding == 0) {
                model.cardPadding = recyclerView.context.resources.getDimension(R.dimen.card_padding).toInt()
            }
            recyclerView.addItemDecoration(SpacingItemDecoration(model.cardPadding))
            recyclerView.addItemDecoration(recyclerView.mVerticalSpaceItemDecoration)

            // With null or empty recipes, the list stays bound to the new, empty controller.
            val recipeList = model.recipes ?: return
            if (recipeList.isEmpty()) return

            // One recipe uses the constructor that takes true; with two or more, each recipe gets
            // the small card width dimension id.
            if (recipeList.size == 1) {
                model.listApi?.appendModel(
                    RecipeTypeTwoOfTheDayViewModel(
                        context,
                        RecipeEntityMapper.recipeToLanding(recipeList[0]),
                        true
                    )
                )
            } else {
                for (recipe in recipeList) {
                    model.listApi?.appendModel(
                        RecipeTypeTwoOfTheDayViewModel(
                            context,
                            RecipeEntityMapper.recipeToLanding(recipe),
                            R.dimen.tracker_recipe_of_the_day_small_card_width
                        )
                    )
                }
            }
        }
    }
}
