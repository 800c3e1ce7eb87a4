/*
 * Describes a row whose layout holds a horizontally scrolling list and fills that list from the
 * row's own items. The static setData is called with the row's recycler view and the row model. It
 * builds a fresh controller, sets a horizontal layout and spacing decorations, then appends every
 * non-null item.
 */
package app.community.rows

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import animation.clearItemDecorations
import app.adapter.PagedModelController
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.layout as LayoutIds
import app.log.Logger
import app.prefs.SpacingItemDecoration
import base.BaseRowItem
import com.dallenia.recycler.view.customviews.CustomRecyclerview

class CommunityWidgetViewModel(var items: ArrayList<BaseRowItem?>?) :
    BaseRowItem() {
    /**
     * Replaced with a new controller on every setData call, so items appended through an earlier
     * controller are not carried over.
     */
    private var adapter: PagedModelController? = null
    /**
     * A value of 0 means the dimension has not been read yet; setData fills it from card_padding
     * and reuses it on later binds of the same model.
     */
    private var cardPadding = 0
    override fun getLayoutId(): Int {
        return LayoutIds.row_community_widget_view_model
    }

    companion object {
        @JvmStatic
        fun setData(
            recyclerView: CustomRecyclerview,
            model: CommunityWidgetViewModel
        ) {
            Logger.d("CommunityWidgetVM", "setData " + recyclerView.hashCode())
            // Item clicks are not handled.
            model.adapter = PagedModelController { _: View -> }
            recyclerView.bindListApi(model.adapter)
            recyclerView.setLayoutManager(
                LinearLayoutManager(
                    recyclerView.context,
                    LinearLayoutManager.HORIZONTAL, false
                )
            )
            // Clearing first stops repeated binds of the same recycler view from stacking spacing
            // decorations.
            recyclerView.clearItemDecorations()
            if (model.cardPadding == 0) {
                model.cardPadding =
                    recyclerView.context.resources.getDimension(DimenIds.card_padding).toInt()
            }
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    model.cardPadding
                )
            )
            recyclerView.addItemDecoration(recyclerView.mVerticalSpaceItemDecoration)
            if (model.items != null && !model.items!!.isEmpty()) {
                for (mvm in model.items!!) {
                    if (mvm != null) {
                        model.adapter?.appendModel(mvm)
                    }
                }
            }
        }
    }
}
