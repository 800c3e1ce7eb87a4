/*
 * Shows a recipe's ingredients as a recycler list, with one IngredientItem row for each entry in
 * the fragment arguments. newInstance stores the list, and onAttach reads it back, turning null
 * into an empty list. loadData, called through BaseRecyclerFragment, clears the old rows. It then
 * either shows the empty state when offline, or adds the rows and shows the content state. The
 * retry button asks the parent details fragment to reload only while the list is empty.
 */
package recipe.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base2.BaseRecyclerFragment
import app.common2.NetworkUtils
import app.viewmodel.BaseRecyclerViewModel
import app.log.Logger
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.string as Strings
import app.recipe.viewmodel.IngredientItem
import com.bumptech.glide.Glide
import com.dallenia.recipe.data.Ingredient
import com.dallenia.recipe.ui.RecipeDetailFragment as RecipeDetailsFragment

class RecipeIngredientsFragment : BaseRecyclerFragment() {

    private var ingredients: ArrayList<Ingredient>? = arrayListOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            ingredients = it.getParcelableArrayList(INGREDIENTS) ?: arrayListOf()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            Ids.btn_retry -> {
                // Retry reaches the parent only when no rows are present. The cast throws if this
                // fragment is not hosted in RecipeDetailsFragment.
                if (isContentEmpty()) {
                    Logger.log(TAG, "load recipe details from ingredient fragment")
                    (parentFragment as RecipeDetailsFragment).onRetry()
                }
            }
        }
    }

    /**
     * Offline and error cases share this empty state: a no-result label with the recipe error
     * icon.
     */
    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
        return BaseRecyclerViewModel.Config.Builder()
            .setLabel(Strings.recycler_label_no_result)
            .setIcon(Drawables.ic_recipe_error)
            .build()
    }

    /**
     * Offline, no rows are added, even when ingredients are held. Online, an empty list adds no
     * rows, but showContent is still called.
     */
    override fun loadData() {
        resetData()
        // requireContext throws when the fragment is not attached, so this must run after
        // onAttach.
        when (NetworkUtils.isNetworkAvailable(requireContext())) {
            false -> {
                showEmptyState()
            }
            true -> {
                showLoading()
                ingredients?.let { ingredient ->
                    if (!ingredient.isNullOrEmpty()) {
                        // Each row gets a Glide request manager bound to this fragment, so image
                        // loads follow its lifecycle.
                        ingredient.forEach { ingredient ->
                            addItem(IngredientItem(ingredient,Glide.with(this@RecipeIngredientsFragment)))
                        }
                    }
                    showContent()
                } ?: let {
                    // data is null so set loading false
                    baseRecyclerViewModel.onContentShown()
                    showContent()
                }
            }
        }
    }

    companion object {
        const val TAG = "RecipeIngredientFragment"

        fun newInstance(ingredient: ArrayList<Ingredient>?) =
            RecipeIngredientsFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(INGREDIENTS, ingredient)
                }
            }

        private const val INGREDIENTS = "ingredient"
    }
}
