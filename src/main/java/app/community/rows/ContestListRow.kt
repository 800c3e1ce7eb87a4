/*
 * Data-binding row that shows a horizontal list of contests built from a fixed list of
 * ContestModel. On the first bind it creates the adapter, wraps each model in a
 * SideMenuContestItem wired to the click listener, and appends it. Later binds reattach that
 * adapter. A tap on view-all logs an analytics event before calling the optional ViewAllListener.
 */
package app.community.rows

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PagedModelController
import app.contest.ui.ContestItem
import app.contest.ui.SideMenuContestItem
import app.ids.CommunityAnalytics
import app.R
import app.selection.SelectionListener
import com.bumptech.glide.RequestManager
import com.dallenia.contest.data.ContestModel
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView
import base.BaseRowItem

class ContestListRow(val contestList  : List<ContestModel>,var requestManager: RequestManager,var onContestClickedListener : SelectionListener, var viewAllListener : ViewAllListener?) : BaseRowItem() {

    var adapter: PagedModelController? = null
    /**
     * Guards the one-time setup. Once it is true, contestList is not read again, so the items
     * shown stay those from the first bind.
     */
    var isInitialized = false




    override fun getLayoutId(): Int {
        return R.layout.row_profile_contest_list
    }

    /**
     * Records the analytics event even when viewAllListener is null; only the listener call is
     * skipped then.
     */
    fun onViewAllClick(view : View){
        CommunityAnalytics.trackProfileActionClick("View All Contest")
        viewAllListener?.onViewAllClicked()
    }

    companion object ContestListBinder{
        @JvmStatic
        fun bind(recyclerView: HorizontalCustomRecyclerView, viewModel: ContestListRow) {
            val context = recyclerView.context
            if (!viewModel.isInitialized) {
                viewModel.adapter = PagedModelController(View.OnClickListener { onClick(it) })
                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.layoutManager = LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL, false
                )
                viewModel.isInitialized = true

                for (model in viewModel.contestList) {
                    // Each item gets the list size and its position. indexOf returns the first
                    // match, so equal models repeated in the list share the lower index: [a, b, a]
                    // gives 0, 1, 0.
                    val contestItem: ContestItem = SideMenuContestItem(context, model, viewModel.requestManager,viewModel.contestList.size,viewModel.contestList.indexOf(model))
                    contestItem.listener = viewModel.onContestClickedListener
                    viewModel.adapter?.appendModel(contestItem)
                }
            } else {
                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.layoutManager = LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL, false
                )
            }
        }

        private fun onClick(view: View) {

        }
    }

    interface ViewAllListener{
        fun onViewAllClicked()
    }

}
