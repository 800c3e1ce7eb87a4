/*
 * Builds a section header row that also holds a horizontal strip of cards. Data binding calls
 * setData with the header's list view. setData gives the view a new PagedModelController, a
 * horizontal layout and fresh spacing, then fills the strip from entityList. The section key picks
 * the card type: "category" makes cuisine cards and any other key makes recipe cards. Tapping the
 * header passes the list and label to the SectionClickListener, but only when the key is non-null.
 */
package app.recipe.viewmodel

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import animation.clearItemDecorations
import app.adapter.PagedModelController
import base.BaseRowItem
import app.engine.database.recipe.model.CuisineEntity
import app.engine.database.recipe.model.LandingRecipeEntity
import app.engine.database.recipe.model.LandingRecipeSectionLabelEntity
import app.log.Logger
import app.prefs.SpacingItemDecoration
import com.velvovan.app.R.dimen as Dimens
import com.velvovan.app.R.layout as Layouts
import com.bumptech.glide.Glide
import com.dallenia.recycler.view.customviews.CustomRecyclerview

class RecipeSectionHeaderViewModel(
    val pageSection: LandingRecipeSectionLabelEntity,
    val entityList: List<Any>,
    private val clickListener: SectionClickListener,
    val activity: Activity
) : BaseRowItem() {

    companion object SectionHeaderBindings {
        @JvmStatic
        fun setData(recyclerView: CustomRecyclerview, headerViewModel: RecipeSectionHeaderViewModel) {
            Logger.log("RecipeSection", "setData ${recyclerView.hashCode()}")
            // Card taps inside the strip go to a listener that does nothing.
            val clickListener = View.OnClickListener { v -> ignoreClick(v) }
            // Each bind makes a new adapter in place of the old one, so rebinding a recycled view
            // does not append the cards a second time.
            headerViewModel.adapter = PagedModelController(clickListener)
            recyclerView.bindListApi(headerViewModel.adapter)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            // Old decorations are removed before new ones are added, so spacing does not build up
            // with each rebind.
            recyclerView.clearItemDecorations()
            // Zero means the card padding has not been read yet; the first bind reads it from
            // resources and later binds reuse it.
            if (headerViewModel.cardPadding == 0) {
                headerViewModel.cardPadding = recyclerView.context.resources.getDimension(Dimens.card_padding).toInt()
            }
            recyclerView.addItemDecoration(SpacingItemDecoration(headerViewModel.cardPadding))
            recyclerView.addItemDecoration(recyclerView.mVerticalSpaceItemDecoration)
            val sectionKey = headerViewModel.pageSection.section
            // With a null key the strip stays empty, and onClick ignores taps too.
            if (sectionKey != null) {
                for (entity in headerViewModel.entityList) {
                    // Each cast fails if entityList holds the wrong entity type for the key.
                    if (sectionKey == "category")
                        headerViewModel.adapter?.appendModel(CuisineCardItem(true, entity as CuisineEntity))
                    else
                        headerViewModel.adapter?.appendModel(RecipeTypeTwoViewModel(entity as LandingRecipeEntity, headerViewModel.pageSection.designType,Glide.with(headerViewModel.activity)))
                }
            }
        }

        private fun ignoreClick(view: View) {}
    }

    private var cardPadding = 0
    private var adapter: PagedModelController? = null

    override fun getLayoutId(): Int = Layouts.row_section_header

    fun onClick(view: View) {
        if(pageSection.section != null)
            clickListener.onSectionClicked(entityList, pageSection)
    }

    interface SectionClickListener {
        fun onSectionClicked(entityList: List<Any>, pageSection: LandingRecipeSectionLabelEntity)
    }
}
