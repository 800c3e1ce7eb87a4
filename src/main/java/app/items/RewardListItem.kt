package app.items

import app.base2.BaseRowItem
import app.res.LayoutRes

/**
 * Item with no data. It only supplies the reward list layout.
 */
class RewardListItem : BaseRowItem() {
    override fun getLayoutId() = LayoutRes.fragment_rewardlist
}
