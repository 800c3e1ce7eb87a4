/*
 * Horizontal tool strip row. On first bind, the binding adapter builds a PagedModelController and
 * fills it with a leading "more" tile, then the model's tools, then applies tool updates saved in
 * preferences. Later binds of the same model reuse that controller and only reattach it with a
 * horizontal layout manager. The controller and the initialized flag are the state shared between
 * these binds.
 */
package app.community.rows

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PagedModelController
import app.community.ui.CardViewHelper
import app.engine.database.tools.ToolEntity
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import app.network.MoshiProvider
import app.prefs.TickledPrefs
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView
import com.dallenia.utils.network.ToolsUpdateResponse

class ToolBoxRowModel constructor(var tools: ArrayList<ToolEntity>?, var requestManager: RequestManager) :
    BaseRowItem() {

    /**
     * This is created on the first bind and kept, so later binds reuse the filled controller
     * instead of rebuilding it.
     */
    private var moreClickHandler: PagedModelController? = null
    private var initialized: Boolean = false

    override fun getLayoutId(): Int {
        return LayoutIds.layout_horizontal_scroll_tool_box
    }

    companion object ToolBoxBinder {
        @JvmStatic
        fun bind(recyclerView: HorizontalCustomRecyclerView, viewModel: ToolBoxRowModel) {
            val context = recyclerView.context
            // On rebinds the tool list is not read again, so changes made to tools after the first
            // bind do not appear.
            if (viewModel.initialized) {
                setupToolsRecycler(viewModel, recyclerView)
            } else {

                viewModel.moreClickHandler =
                        PagedModelController(View.OnClickListener { })

                // The controller is attached before models are appended, and initialized is set
                // before filling, so an early return below still leaves the row marked as set up.
                setupToolsRecycler(viewModel, recyclerView)

                viewModel.initialized = true


                //appending other tools
                viewModel.moreClickHandler?.appendModel(
                    ToolGridElementModel(
                            ToolEntity(
                                    recyclerView.context.getString(StringIds.community_detail_more),
                                    "more",
                                    "",
                                    0,
                                    "",
                                    null
                            ), "Home Widget",
                            viewModel.requestManager,
                            2
                    )
                )
                viewModel.tools?.let { tools ->
                    tools.mapIndexed { index, tool ->
                        // a "more" entry ends the binding, tool updates included
                        if (tool.type == "more") {
                            return
                        }
                        viewModel.moreClickHandler?.appendModel(
                            ToolGridElementModel(
                                tools[index],
                                "Home Widget",
                                viewModel.requestManager,
                                2
                            )
                        )
                    }

                    // The updates come from a JSON string in preferences parsed with Moshi. A
                    // missing string means applyToolUpdates still runs with null, while malformed
                    // JSON makes fromJson throw out of bind.
                    val toolsUpdateString = TickledPrefs.getToolsUpdate(context)
                    val toolsUpdate = if (toolsUpdateString != null)
                        MoshiProvider.moshi.adapter(ToolsUpdateResponse::class.java)
                                .fromJson(toolsUpdateString)
                    else null
                    CardViewHelper.applyToolUpdates(
                        viewModel.moreClickHandler,
                        toolsUpdate?.tools
                    )
                }
            }
        }

        private fun setupToolsRecycler(
            viewModel: ToolBoxRowModel,
            view: HorizontalCustomRecyclerView
        ) {
            view.bindListApi(viewModel.moreClickHandler)
            // A new horizontal, non-reversed LinearLayoutManager is created on every bind.
            view.layoutManager =
                    LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

}
