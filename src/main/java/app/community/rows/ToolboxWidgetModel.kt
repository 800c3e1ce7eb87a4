/*
 * A row that shows a four-column grid of tool tiles, choosing between two layouts by the
 * showToolbox flag. On the first bind it creates the adapter and adds one tile per tool. It then
 * applies tool updates parsed from JSON saved in preferences. Later binds reattach that same
 * adapter to the new recycler view without reloading, using loaded and itemAdapter as the state
 * kept between binds.
 */
package app.community.rows

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.PagedModelController
import app.engine.database.tools.ToolEntity
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.dallenia.utils.network.ToolsUpdateResponse
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import app.network.MoshiProvider
import app.prefs.TickledPrefs as AppPrefs
import app.community.ui.CardViewHelper

class ToolboxWidgetModel(
    private var showToolbox: Boolean,
    var tools: ArrayList<ToolEntity>?,
    val requestManager: RequestManager,
    val entrance: String = "Home Widget",
) : BaseRowItem() {

    private var itemAdapter: PagedModelController? = null
    private var loaded = false

    /**
     * True selects the toolbox layout, and false selects the profile variant.
     */
    override fun getLayoutId() = when (showToolbox) {
        true -> LayoutIds.row_toolbox_widget
        else -> {
            showToolbox = false
            LayoutIds.row_profile_toolbox_widget
        }
    }

    private val title = ObservableField("")

    companion object {

        @JvmStatic
        fun bindImage(imageView: AppCompatImageView, viewModel: ToolboxWidgetModel) {
        }

        @JvmStatic
        fun bindRecycler(recyclerView: CustomRecyclerview, viewModel: ToolboxWidgetModel) {
            val context = recyclerView.context

            // Tool items have no click handling here
            fun onItemClick(v: View) {
            }
            // The loaded flag makes the fill happen once per model, so rebinding the row does not
            // append the tools again.
            if (!viewModel.loaded) {
                viewModel.itemAdapter = PagedModelController(::onItemClick)
                recyclerView.bindListApi(viewModel.itemAdapter)
                recyclerView.applyItemSpacing()
                // Four columns per row: for example, eight tools fill two rows.
                recyclerView.layoutManager = recyclerView.applyLayoutManager(GridLayoutManager(context, 4))
                viewModel.loaded = true

                // With a null tool list the grid stays empty and no saved updates are read.
                viewModel.tools?.let { tools ->
                    tools.mapIndexed { _, i ->
                        viewModel.itemAdapter?.appendModel(
                            ToolGridElementModel(
                                i,
                                viewModel.entrance,
                                viewModel.requestManager,
                                1
                            )
                        )
                    }

                    // The saved JSON is parsed with Moshi. If nothing is saved, response is null
                    // and applyToolUpdates receives null; malformed JSON makes fromJson throw.
                    val jsonData = AppPrefs.getToolsUpdate(context)
                    val response: ToolsUpdateResponse? = jsonData?.let {
                        MoshiProvider.moshi.adapter(ToolsUpdateResponse::class.java)
                            .fromJson(it)
                    }
                    // Runs after every tile is appended, so the updates see the full tile set.
                    CardViewHelper.applyToolUpdates(viewModel.itemAdapter, response?.tools)
                }
            } else {
                // Rebinding reuses the stored adapter and only repeats the view setup: item
                // spacing and a new four-column grid manager.
                recyclerView.bindListApi(viewModel.itemAdapter)
                recyclerView.applyItemSpacing()
                recyclerView.layoutManager = recyclerView.applyLayoutManager(GridLayoutManager(context, 4))
            }
        }

        @JvmStatic
        fun bindExploreHint(textView: AppCompatTextView, viewModel: ToolboxWidgetModel) {
            // Always sets the same fixed hint text, without reading the model.
            textView.text = textView.context.getString(StringIds.community_label_explore_tap)
        }
    }

}
