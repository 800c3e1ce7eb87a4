package app.community.rows

import app.adapter.PagedModelController
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import app.widget.cache.ModelCache
import app.community.callback.ObjectEventListener
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import base.BaseRowItem
import app.log.Logger

/**
 * spanCount is kept on the row, and layoutId is returned unchanged as the row
 * layout.
 */
class SuggestedTopicsRow(
    title: String?,
    val groups: List<ParentTownGroup>?,
    val spanCount: Int,
    @LayoutRes
    private val layoutId: Int,
    val listener: ObjectEventListener?,
    val callback: TopicSelectItem.TopicSelectListener?,
    ) : BaseRowItem() {

    /*
    The row's adapter and its items are made only once per row
     */
    private var initialized = false

    private var adapter: PagedModelController? = null

    @LayoutRes
    override fun getLayoutId(): Int {
        return layoutId
    }
    val labelText = ObservableField<String>("")

    init {
        labelText.set(title)
    }

    companion object {

        @BindingAdapter("recyclerView")
        @JvmStatic
        fun bindRecyclerView(recyclerView: CustomRecyclerview, viewModel: SuggestedTopicsRow) {
            Logger.log("SuggestedTopicsViewMode", "isViewInitialized ${viewModel.initialized}")
            val context = recyclerView.context
            // Setup runs only on the first bind of this row instance. A later bind to a view that
            // shows another adapter, or none, as a recycled view does, reattaches this row's one.
            if (!viewModel.initialized) {
                recyclerView.applyItemSpacing()
                // Clicks on the controller itself do nothing. Each item model carries the row's
                // listener and callback instead.
                viewModel.adapter = PagedModelController(::noOpClick)
                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.layoutManager = LinearLayoutManager(
                    recyclerView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                viewModel.initialized = true
                val list = viewModel.groups
                if (list != null) {
                    for (group in list) {
                        // Each item model gets a fresh id from ModelCache.
                        val id = ModelCache.nextId()
                        // indexOf returns the first match, so repeated equal groups share that
                        // position. With [a, b, a], the third item gets index 0 and isLast false.
                        val index = list.indexOf(group)
                        val isLast = list.indexOf(group) == list.size - 1
                        SuggestedTopicViewModel(id, context, group, index, isLast, viewModel.listener, viewModel.callback).let {
                            viewModel.adapter?.appendModel(it)
                        }
                    }
                }
            } else if (recyclerView.listApi !== viewModel.adapter) {
                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.layoutManager = LinearLayoutManager(
                    recyclerView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            }
        }

        private fun noOpClick(view: View?) {  /* no operation*/
        }
    }
}
