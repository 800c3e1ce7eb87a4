/*
 * A row item with no bound data that only names the reward list layout.
 */
package app.items

import base.BaseRowItem
import com.velvovan.app.R.layout as LayoutRes

class RewardListItem : BaseRowItem() {
    override fun getLayoutId() = LayoutRes.fragment_rewardlist
}
