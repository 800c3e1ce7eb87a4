/*
 * Fills a four-column grid of tool tiles from a SectionToolsResponse. On the first bind, a
 * PagedModelController is created and filled. Later binds only reattach that same controller,
 * spacing and layout manager to the recycler view. Each tile gets any stored update whose type
 * matches its tool.
 */
package app.community.rows

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.RequestManager
import com.dallenia.community.data.dtos.SectionToolsResponse
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.dallenia.utils.network.ToolsUpdateResponse
import com.velvovan.app.R.layout as LayoutIds
import app.adapter.PagedModelController
import base.BaseRowItem
import app.prefs.TickledPrefs
import app.network.MoshiProvider

class MoreToolsSection(
    val sectionToolsResponse: SectionToolsResponse,
    val requestManager: RequestManager
) : BaseRowItem() {

    /**
     * Set on the first bind so that models are appended only once per section instance.
     */
    private var bounded = false
    private var adapter: PagedModelController? = null

    override fun getLayoutId() = LayoutIds.row_more_tools_section

    companion object {
        @BindingAdapter("bindTools", requireAll = true)
        @JvmStatic
        fun bind(recyclerView: CustomRecyclerview, viewModel: MoreToolsSection) {
            val context = recyclerView.context
            if (!viewModel.bounded) {
                viewModel.adapter = PagedModelController { }
                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.applyItemSpacing()
                recyclerView.layoutManager =
                    recyclerView.applyLayoutManager(GridLayoutManager(context, 4))
                viewModel.bounded = true
                // A null tool list returns here, after bounded is already set. This leaves an
                // empty grid that later binds keep.
                for (tool in viewModel.sectionToolsResponse.tools ?: return) {
                    val model = ToolGridElementModel(
                        toolEntity = tool, source = "All Tool Box",
                        requestManager = viewModel.requestManager
                    )
                    viewModel.adapter?.appendModel(model)
                    // The stored updates JSON is read and decoded for each tool; a null string
                    // gives no updates.
                    val tuString = TickledPrefs.getToolsUpdate(context!!)
                    val updates = tuString?.let { it ->
                        MoshiProvider.moshi.adapter(
                            ToolsUpdateResponse::class.java
                        ).fromJson(it)
                    }
                    updates?.tools?.forEach {
                        val type = it.type
                        // Entries without a type are skipped. For example, an update of type X
                        // changes only tiles whose tool type is X.
                        if (type != null && type == model.toolEntity.type)
                            model.applyUpdate(it)
                    }
                }
            } else {
                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.applyItemSpacing()
                recyclerView.layoutManager =
                    recyclerView.applyLayoutManager(GridLayoutManager(context, 4))
            }
        }
    }

}
