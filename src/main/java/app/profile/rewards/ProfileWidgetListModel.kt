/*
 * Row holding a horizontal list of incomplete profile widgets, each bound as a ProgressWidgetModel
 * with the shared listener and RequestManager. The first bind creates and fills the
 * PagedModelController, then sets bound. Later binds reattach that same controller, so items are
 * created once per row model.
 */
package app.profile.rewards

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PagedModelController
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem
import callback.KeyValueListener
import com.bumptech.glide.RequestManager
import com.dallenia.profile.data.dtos.ProfileIncompleteWidget
import com.dallenia.recycler.view.customviews.CustomRecyclerview

class ProfileWidgetListModel(
    val incompleteWidgetList: List<ProfileIncompleteWidget>,
    val listener: KeyValueListener,
    var requestManager: RequestManager
) : BaseRowItem() {
    /**
     * These are kept on the row model rather than the view, so they survive view recycling.
     */
    var bound: Boolean = false
    var adapter: PagedModelController? = null
    override fun getLayoutId(): Int {
        return LayoutRes.row_profile_incomplete_widget
    }

    companion object {
        @JvmStatic
        fun bindList(
            recyclerView: CustomRecyclerview,
            viewModel: ProfileWidgetListModel
        ) {
            val context = recyclerView.context
            if (!viewModel.bound) {
                viewModel.adapter = PagedModelController {
                }
                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                viewModel.bound = true
                // applyItemSpacing is called on both paths, because each bind may receive a
                // different recycled view.
                recyclerView.applyItemSpacing()
                // An empty list leaves the controller empty, but the row is still marked bound.
                if (viewModel.incompleteWidgetList.isNotEmpty()) {
                    viewModel.incompleteWidgetList.forEach {
                        val widgetModel = ProgressWidgetModel(it, viewModel.listener, viewModel.requestManager)
                        viewModel.adapter?.appendModel(widgetModel)
                    }
                }
            } else {
                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.applyItemSpacing()
                recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }

}
