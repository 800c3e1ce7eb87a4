/*
 * Turns a list of above-the-fold items into a horizontal carousel. When data binding applies the
 * cardViewModel attribute, setData gives the view model a fresh PagedModelController, sets up
 * spacing and appends one row model per item. Items tagged big become AboveTheFoldCardViewModel
 * rows that share the listener. Small items are grouped two tiles per SmallCardsViewModel.
 */
package app.tracker.cards

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import animation.clearItemDecorations
import app.prefs.SpacingItemDecoration
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.layout as LayoutIds
import app.cardlisteners.AboveTheFoldListener
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.dallenia.trackerx.data.models.AboveTheFoldCardItem
import app.log.Logger
import app.adapter.PagedModelController
import base.BaseRowItem

class AboveTheFoldCardViewModel2(
    var items: ArrayList<AboveTheFoldCardItem>?,
    var listener: AboveTheFoldListener?
) : BaseRowItem() {
    override fun getLayoutId(): Int = LayoutIds.row_above_the_fold_card_list

    /**
     * Replaced on every bind, so models appended earlier are not carried over to the next binding.
     */
    private var adapter: PagedModelController? = null
    /**
     * Pixel spacing cached after the first bind; zero means it has not been read from resources
     * yet.
     */
    private var padding = 0

    companion object {
        @JvmStatic
        @BindingAdapter("cardViewModel")
        fun setData(
            carousel: CustomRecyclerview,
            viewModel: AboveTheFoldCardViewModel2
        ) {
            Logger.e("AboveTheFoldCardVM", "setData " + carousel.hashCode())
            viewModel.adapter = PagedModelController(::onItemClick)
            carousel.bindListApi(viewModel.adapter)
            carousel.layoutManager =
                LinearLayoutManager(carousel.context, LinearLayoutManager.HORIZONTAL, false)
            // Decorations are removed first because the same recycler can be bound again, and
            // adding spacing on top of the old decorations would stack the gaps.
            clearItemDecorations(carousel)
            if (viewModel.padding == 0) viewModel.padding =
                carousel.context.resources.getDimension(DimenRes.card_padding).toInt()
            carousel.addItemDecoration(SpacingItemDecoration(viewModel.padding))
            carousel.addItemDecoration(carousel.mVerticalSpaceItemDecoration)

            // Item types other than big and small are skipped. A small item with no tiles adds
            // nothing, and with only one tile the second slot is null.
            viewModel.items?.forEach { item ->
                when (item.tileType) {
                    "big" -> {
                        viewModel.adapter?.appendModel(AboveTheFoldCardViewModel(item, viewModel.listener))
                    }
                    "small" -> {
                        item.tiles?.let { tiles ->
                            if (tiles.isNotEmpty()) {
                                viewModel.adapter?.appendModel(
                                    SmallCardsViewModel(
                                        item.tiles?.get(0),
                                        item.tiles?.getOrNull(1)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        private fun onItemClick(view: View) {
            // No action on carousel item click
        }
    }
}
