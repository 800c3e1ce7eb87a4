/*
 * Binds a reward category row to a horizontal child list of reward items. The paged adapter is
 * stored on the row item and created only on its first bind. Later binds of the same item reuse it
 * and its loaded models instead of appending the rewards again. Each bind still resets the
 * decorations, layout manager and spacing on the view.
 */
package app.items

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.clearItemDecorations
import app.adapter.PagedModelController
import app.prefs.SpacingItemDecoration
import base.BaseRowItem
import app.rewards.R
import com.bumptech.glide.RequestManager
import com.velvovan.rewards.data.dtos.LoyaltyCategoryRewardListBean
import com.velvovan.rewards.ui.RewardsActivity
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.dallenia.utils.network.Rewards

class RewardCategoryItem(var categoryListBean: LoyaltyCategoryRewardListBean, var rewards: Rewards, var canRedeem: Boolean, var requestManager: RequestManager) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return R.layout.row_reward_category
    }

    /**
     * Stays null until the first bindCategory call, which fills it.
     */
    var adapter: PagedModelController? = null

    companion object RewardCategoryItemCompanion {
        /**
         * Does nothing for a null item; when the category has rewards, the view's context must be
         * a RewardsActivity, since it is cast to one to receive reward clicks.
         */
        @JvmStatic
        fun bindCategory(recyclerView: CustomRecyclerview, item: RewardCategoryItem?) {
            val context = recyclerView.context
            item?.let {
                val isNewAdapter = item.adapter == null
                if (isNewAdapter) {
                    item.adapter = PagedModelController {
                        onAdapterClick(it)
                    }
                }
                // Decorations of an earlier bind are removed, so the spacing does not stack.
                recyclerView.clearItemDecorations()
                recyclerView.bindListApi(item.adapter)
                val spacing = context.resources.getDimension(R.dimen.card_padding).toInt()
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
                // A null or empty rewards list marks the adapter as having nothing more to load.
                if (item.categoryListBean != null && (item.categoryListBean.rewards?.size ?: 0) > 0) {
                    val rewardsActivity = context as RewardsActivity
                    if (isNewAdapter) item.categoryListBean.rewards?.let { rewardsList ->
                        for (index in 0 until rewardsList.size) {
                            // Each reward becomes its own LoyaltyRewardItem, tagged with the
                            // string "Reward Listing".
                            val rewardsItem = LoyaltyRewardItem(rewardsList[index], item.rewards, item.canRedeem, item.requestManager, "Reward Listing")
                            rewardsItem.setRewardListener(rewardsActivity)
                            item.adapter?.appendModel(rewardsItem)
                        }
                    }
                } else {
                    item.adapter?.setHasMore(false)
                }
            }
        }

        @JvmStatic
        private fun onAdapterClick(view: View) {

        }
    }
}
