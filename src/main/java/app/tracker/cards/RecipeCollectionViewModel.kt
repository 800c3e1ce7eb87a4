/*
 * Shows recipe categories as a horizontal carousel. When data binding applies the cardViewModel
 * attribute, bindData gives the view model a new PagedModelController, resets the spacing
 * decorations and appends one CuisineCardItem per category, mapped through RecipeEntityMapper.
 * Clicks on carousel items do nothing.
 */
package app.tracker.cards

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import animation.clearItemDecorations
import app.prefs.SpacingItemDecoration
import app.recipe.RecipeEntityMapper
import app.recipe.viewmodel.CuisineCardItem
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.layout as LayoutIds
import com.dallenia.recipe.data.Category
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import app.log.Logger
import app.adapter.PagedModelController
import base.BaseRowItem

class RecipeCollectionViewModel(
    private var fragment: Fragment?,
    var categories: ArrayList<Category>?
) : BaseRowItem() {
    /**
     * A new controller is created on each bind, so the carousel only holds the models from the
     * latest binding.
     */
    private var adapter: PagedModelController? = null
    /**
     * Spacing in pixels, read from resources on the first bind and reused after that; zero means
     * it has not been read yet.
     */
    private var padding = 0

    companion object {
        @JvmStatic
        @BindingAdapter("cardViewModel")
        fun bindData(
            carousel: CustomRecyclerview,
            viewModel: RecipeCollectionViewModel
        ) {
            Logger.e("RecipeCollectionVM", "setData " + carousel.hashCode())
            viewModel.adapter = PagedModelController(::onItemClick)
            carousel.bindListApi(viewModel.adapter)
            carousel.layoutManager =
                LinearLayoutManager(carousel.context, LinearLayoutManager.HORIZONTAL, false)
            // Old decorations are cleared so that binding the same recycler again does not stack
            // spacing.
            carousel.clearItemDecorations()
            if (viewModel.padding == 0) viewModel.padding =
                carousel.context.resources.getDimension(DimenRes.card_padding).toInt()
            carousel.addItemDecoration(SpacingItemDecoration(viewModel.padding))
            carousel.addItemDecoration(carousel.mVerticalSpaceItemDecoration)

            // A null or empty category list leaves the carousel empty. Each null entry is skipped
            // and logged as an exception, so the rest still show. Cards use the collection card
            // width dimension resource.
            viewModel.categories?.let { categories->
                if(categories.isNotEmpty()){
                    categories.forEach{category->
                        category?.let { cat->
                            viewModel.adapter?.appendModel(
                                CuisineCardItem(true, RecipeEntityMapper.categoryToCuisine(cat),
                                    DimenRes.tracker_recipe_collection_card_width))
                        } ?: Logger.logException("RecipeCollectionVM", "Exception at setData",
                            Exception("Recipe Collection item found null"))
                    }
                }
            }
        }

        @JvmStatic
        private fun onItemClick(view: View) {
            // No action on carousel item click
        }
    }

    override fun getLayoutId() = LayoutIds.row_tracker_card_recipe_collection
}
