/*
 * Shows the recommended tools as a horizontal list inside a tracker card. Every bind builds a new
 * controller and attaches it with a horizontal layout manager. It then clears the recycler view's
 * decorations, adds horizontal spacing and the view's own vertical spacing, and appends one tool
 * card model per tool. The horizontal spacing comes from a dimension resource and is cached on the
 * view model.
 */
package app.tracker.cards

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import animation.clearItemDecorations
import app.adapter.PagedModelController
import app.log.Logger
import app.prefs.SpacingItemDecoration
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.dallenia.trackerx.data.models.RecommendedTool

class RecommendedToolsViewModel(var tools: ArrayList<RecommendedTool>?) : BaseRowItem() {
    private var adapter: PagedModelController? = null
    override fun getLayoutId(): Int = LayoutIds.row_tracker_card_recommended_tools
    private var horizontalPadding = 0
    companion object RecommendedToolsBindingAdapters {
        @BindingAdapter("bind:tools")
        @JvmStatic
        fun bindRecommendedTools(
            recyclerView: CustomRecyclerview,
            model: RecommendedToolsViewModel
        ) {
            Logger.d("RecommendedToolsVM", "setData ${recyclerView.hashCode()}")
            // A new controller on each bind means the list is rebuilt from tools every time, so
            // rebinding never shows items twice.
            model.adapter = PagedModelController(View.OnClickListener {
                onClick(it)
            })
            recyclerView.bindListApi(model.adapter)
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            // Clearing first keeps repeated binds from stacking spacing decorations on the same
            // recycler view.
            recyclerView.clearItemDecorations()
            // Padding is resolved once and then reused on later binds
            if(model.horizontalPadding == 0){
                // Zero means the value is not yet resolved. If the dimension is under one pixel,
                // toInt gives 0 and the resource is read again on each bind.
                model.horizontalPadding = recyclerView.context.resources.getDimension(DimenRes.card_padding).toInt()
            }
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    model.horizontalPadding)
            )
            recyclerView.addItemDecoration(recyclerView.mVerticalSpaceItemDecoration)
            val autoAppend = object : Function1<RecommendedTool, Unit> {
                override fun invoke(tool: RecommendedTool) {
                    model.adapter?.appendModel(RecommendedToolCardModel(tool))
                }
            }
            // A null or empty list leaves the new controller empty.
            model.tools?.let {
                if(it.isNotEmpty())
                it.forEach(autoAppend)
            }
        }

        private fun onClick(view: View?) {

        }
    }

}
