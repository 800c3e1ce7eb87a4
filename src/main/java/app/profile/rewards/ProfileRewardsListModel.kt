/*
 * Row holding a horizontal list of incomplete-reward widgets. On the first bind, its binder builds
 * one ProfileRewardItemModel per widget into a new PagedModelController; later binds reuse that
 * controller. Each item gets its index, the list size, and the shared RequestManager and listener.
 */
package app.profile.rewards

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PagedModelController
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem
import callback.KeyValueListener
import com.bumptech.glide.RequestManager
import com.dallenia.profile.data.dtos.ProfileIncompleteRewardsWidget
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView

class ProfileRewardsListModel(
    val profileIncompleteRewards: List<ProfileIncompleteRewardsWidget>,
    var requestManager: RequestManager,
    val listener: KeyValueListener
) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutRes.row_profile_incomplete_reward_widget_list
    }

    /**
     * bound and adapter live on this row model, so a recycled RecyclerView is rebound to the same
     * controller instead of the items being rebuilt.
     */
    var bound: Boolean = false
    var adapter: PagedModelController? = null

    companion object {
        @JvmStatic
        fun bindList(
            recyclerView: HorizontalCustomRecyclerView,
            viewModel: ProfileRewardsListModel
        ) {
            val context = recyclerView.context
            if (!viewModel.bound) {
                viewModel.adapter = PagedModelController {
                }
                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                viewModel.bound = true

                viewModel.profileIncompleteRewards.forEach { model ->
                    val rewardModel = ProfileRewardItemModel(
                        viewModel.profileIncompleteRewards.indexOf(model),
                        model,
                        viewModel.profileIncompleteRewards.size,
                        viewModel.requestManager,
                        viewModel.listener
                    )
                    viewModel.adapter?.appendModel(rewardModel)
                }
            } else {
                // Later binds only attach the existing controller and a new layout manager, so
                // changes to the list after the first bind do not show up.
                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }

}
