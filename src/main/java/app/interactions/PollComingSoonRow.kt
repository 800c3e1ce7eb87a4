/*
 * Row with a fixed coming-soon poll layout and no data.
 */
package app.interactions

import com.velvovan.app.R.layout as AppLayouts
import base.BaseRowItem

class PollComingSoonRow : BaseRowItem() {
    override fun getLayoutId() = AppLayouts.row_poll_coming_soon
}
